/*
 * Renders a text field label as plain Material3 Text with default styling.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun LabelText(
    text: String,
) {
    Text(text = text)
}
