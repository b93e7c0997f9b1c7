/*
 * Provides content with the current screen density but a font scale of 1, so sp sizes inside
 * ignore the system text-size setting.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun FixDefaultFontScale(content: @Composable () -> Unit) = CompositionLocalProvider(
    LocalDensity provides Density(
        density = LocalDensity.current.density,
        fontScale = 1f,
    ),
) {
    content()
}
