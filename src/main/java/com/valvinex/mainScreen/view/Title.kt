package com.valvinex.mainScreen.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun Title(value: String) {
    // Capped at two lines, while SubTitle passes no line limit.
    BdTextContent(
        modifier = withTestTag(Modifier, CommonUiIdentifier.TextTitle),
        text = value,
        textStyle = BdThemeAccessors.typography.title,
        textColor = BdThemeAccessors.colors.textPrimary,
        maxLines = 2
    )
}
