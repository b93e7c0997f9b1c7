/*
 * Fills all available space with the theme's background color and centers a Loader in it; the
 * caller's modifier is applied before fillMaxSize and background.
 */
package com.valvinex.uiComponents.compose.components.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
fun FullscreenLoader(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = BdTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        Loader()
    }
}
