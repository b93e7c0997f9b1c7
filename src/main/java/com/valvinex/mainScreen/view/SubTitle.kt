package com.valvinex.mainScreen.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun SubTitle(value: String) {
    // No maxLines is passed, so BdTextContent's default applies, unlike Title's two-line cap.
    BdTextContent(
        modifier = withTestTag(Modifier, CommonUiIdentifier.TextSubtitle),
        text = value,
        textStyle = BdThemeAccessors.typography.subtitle,
        textColor = BdThemeAccessors.colors.textPrimary
    )
}
