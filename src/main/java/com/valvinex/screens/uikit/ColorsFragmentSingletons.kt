/*
 * Holds composable lambdas for a color sample screen. The light section shows theme and common
 * colors, the dark section shows theme colors only, and colorsPreview stacks both, each inside its
 * own BdTheme call.
 */
package com.valvinex.screens.uikit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

object ColorsFragmentSingletons {
    val lightModeColors: @Composable () -> Unit = {
        ColorsComposables.ThemeColors(title = "Light mode colors")
        ColorsComposables.OtherColors(title = "Common colors")
    }
    val darkModeColors: @Composable () -> Unit = {
        ColorsComposables.ThemeColors(title = "Dark mode colors")
    }

    val colorsPreview: @Composable () -> Unit = {
        Column {
            BdTheme(false, content = lightModeColors)
            BdTheme(true, content = darkModeColors)
            // A zero-size spacer with 40dp of bottom padding leaves 40dp of empty space under the
            // dark section.
            Spacer(Modifier.padding(bottom = 40.dp))
        }
    }
}
