/*
 * Draws the container of a decorated text field as an empty Box carrying only an indicator line.
 * The line's colour is chosen from the passed colours by the enabled flag, the error flag and the
 * focus state read from interactionSource.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
internal fun TextFieldContainer(
    enabled: Boolean,
    hasPlaceholder: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    indicatorWidth: Dp,
) {
    Box(
        modifier =
            with(TextFieldDefaults) {
                // The same thickness is used focused and unfocused, so a focus change alters only
                // the line's colour, not its width.
                Modifier.indicatorLine(
                    enabled = enabled,
                    isError = hasPlaceholder,
                    interactionSource = interactionSource,
                    colors = colors,
                    focusedIndicatorLineThickness = indicatorWidth,
                    unfocusedIndicatorLineThickness = indicatorWidth,
                )
            },
    )
}
