package com.valvinex.uiComponents.compose.theme

import androidx.compose.material3.Typography as MaterialTypography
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

    val typography: MaterialTypography
        @Composable
        @ReadOnlyComposable
        get() = typographyLocal.current
}

/**
 * The design system's named text styles (Typography, as BdThemeAccessors.java reads them), built
 * from the same tones as BdTheme.typography, which holds their Material form.
 */
object BdThemeAccessors {
    val typography: Typography
        @Composable
        get() = BdThemeDependencies.INSTANCE.getTypography().toTypography()
}
