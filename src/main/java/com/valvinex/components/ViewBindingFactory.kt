/*
 * Offers one ViewBinding delegate under several names. viewBindingProperty, viewBindingFactory and
 * the ViewBindingFactory object all forward to viewBinding, which wraps the bind function in a
 * ViewBindingProperty.
 */
package com.valvinex.components

import android.view.View
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> viewBinding(
    bindFunction: (View) -> T
): ViewBindingProperty<T> = ViewBindingProperty(bindFunction)

// The same delegate under the names the screens call it by
fun <T : ViewBinding> viewBindingProperty(bindFunction: (View) -> T) = viewBinding(bindFunction)

fun <T : ViewBinding> viewBindingFactory(bindFunction: (View) -> T) = viewBinding(bindFunction)

object ViewBindingFactory {
    fun <T : ViewBinding> viewBindingProperty(bindFunction: (View) -> T) = viewBinding(bindFunction)
}
