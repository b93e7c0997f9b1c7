package com.valvinex.components

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Used as a delegate, e.g. val binding by viewBinding(SomeBinding::bind).
 */
fun <T : ViewBinding> viewBinding(
    bindFunction: (View) -> T
): ViewBindingProperty<T> = ViewBindingProperty(bindFunction)
