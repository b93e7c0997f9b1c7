/*
 * Holds two composable lambdas: themeContent wraps boxContent in BdTheme, and boxContent centers a
 * Loader inside a Box.
 */
package com.valvinex.components.views

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * boxContent is read only when themeContent runs, and both are set during object initialization.
 */
object StateViewComposables {

    // Themed wrapper around the loader content
    val themeContent: @Composable () -> Unit = {
        BdTheme(content = boxContent)
    }

    // Loader centered inside a box
    val boxContent: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            Loader()
        }
    }
}
