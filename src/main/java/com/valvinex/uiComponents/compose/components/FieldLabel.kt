/*
 * Shows a label in the theme's primary text color and labelLarge style, handing the caller's
 * modifier to BdText.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
public fun FieldLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    BdText(
        text = text,
        color = BdTheme.colors.textPrimary,
        style = BdTheme.typography.labelLarge,
        modifier = modifier,
    )
}
