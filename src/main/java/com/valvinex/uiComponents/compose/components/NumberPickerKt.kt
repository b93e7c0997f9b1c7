/*
 * Puts the views.NumberPicker widget into Compose through AndroidView. The factory creates the
 * view once, with the first arguments and a value-change listener. The update block then applies
 * range, displayed values, value and formatter again, so later recompositions move the existing
 * view to the new arguments instead of building a new one.
 */
package com.valvinex.uiComponents.compose.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.valvinex.uiComponents.views.NumberPicker

@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    minValue: Int,
    maxValue: Int,
    value: Int,
    wrapSelectorWheel: Boolean = true,
    displayedValues: Array<String>? = null,
    formatter: ((Int) -> String)? = null,
    onValueChange: (Int) -> Unit
) {
    // AndroidView calls update after factory and again on recomposition, so the same settings are
    // applied twice at first.
    AndroidView(
        modifier = modifier,
        factory = { context: Context ->
            NumberPicker(context).apply {
                this.minValue = minValue
                this.maxValue = maxValue
                this.value = value
                this.wrapSelectorWheel = wrapSelectorWheel
                this.displayedValues = displayedValues
                // The Kotlin lambda is wrapped in the library's Formatter interface; a null
                // formatter passes null to setFormatter.
                this.setFormatter(formatter?.let { fmt -> com.shawnlin.numberpicker.NumberPicker.Formatter { v -> fmt(v) } })
                // Only the new value is forwarded, and the old value and the view are ignored. The
                // listener is set only here, so update never replaces it.
                this.setOnValueChangedListener { _, _, newVal ->
                    onValueChange(newVal)
                }
            }
        },
        update = { picker ->
            picker.wrapSelectorWheel = wrapSelectorWheel
            // The range goes first: the view fits a value (and its displayed text) to the bounds it holds.
            picker.minValue = minValue
            picker.maxValue = maxValue
            picker.displayedValues = displayedValues
            picker.value = value
            picker.setFormatter(formatter?.let { fmt -> com.shawnlin.numberpicker.NumberPicker.Formatter { v -> fmt(v) } })
        }
    )
}
