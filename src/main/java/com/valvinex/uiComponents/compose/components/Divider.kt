package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * Horizontal divider drawn in the theme's divider colour (Kotlin source of DividerKt2.java).
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier, color = BdTheme.colors.outline)
}
