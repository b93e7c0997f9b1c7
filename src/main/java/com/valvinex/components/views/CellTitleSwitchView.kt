package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial

/** A cell with a title and a switch (the doctor-at-home form's sick letter). */
class CellTitleSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchMaterial(context, attrs) {

    fun setListener(listener: (CellTitleSwitchView, Boolean) -> Unit) {
        setOnCheckedChangeListener { _, isChecked -> listener(this, isChecked) }
    }
}
