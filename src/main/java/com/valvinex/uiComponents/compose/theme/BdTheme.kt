package com.valvinex.uiComponents.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import colors.BdColors

/**
 * The colours and text styles that the nearest BdTheme provides (Kotlin form of
 * BdThemeAccessors.java).
 */
object BdTheme {
    val colors: BdColors
        @Composable
        @ReadOnlyComposable
        get() = colorSchemeLocal.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = typographyLocal.current
}
