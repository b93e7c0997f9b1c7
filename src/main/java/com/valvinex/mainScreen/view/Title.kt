/*
 * Shows title text in the theme's title style and primary colour, tagged for UI tests.
 */
package com.valvinex.mainScreen.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun Title(value: String) {
    // Text longer than two lines is cut off at the second line by maxLines.
    BdText(
        modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle),
        text = value,
        style = BdTheme.typography.titleMedium,
        color = BdTheme.colors.textPrimary,
        maxLines = 2
    )
}
