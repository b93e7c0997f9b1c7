package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox

/** A check box that can show an error (the forms' consent boxes, CheckBoxBinder). */
class CheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCheckBox(context, attrs) {

    /** Whether the error is shown. */
    val error: Boolean
        get() = isErrorShown

    fun setError(shown: Boolean) {
        isErrorShown = shown
    }

    fun setListener(listener: (CheckBox, Boolean) -> Unit) {
        setOnCheckedChangeListener { _, isChecked -> listener(this, isChecked) }
    }
}
