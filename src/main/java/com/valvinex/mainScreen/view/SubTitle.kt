/*
 * Shows subtitle text in the theme's body style and primary text colour, tagged for UI tests.
 */
package com.valvinex.mainScreen.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun SubTitle(value: String) {
    // Unlike Title, no maxLines is passed here, so long text is not capped at two lines by this
    // call.
    BdText(
        modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
        text = value,
        style = BdTheme.typography.bodyMedium,
        color = BdTheme.colors.textPrimary
    )
}
