/*
 * Draws a Loader centred in a box that fills all the available space.
 */
package com.valvinex.backendDrivenUi.screens.loader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.components.uikit.Loader

@Composable
fun LoaderScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Both the box's contentAlignment and this align modifier centre the Loader, so removing
        // just one of them still keeps it centred.
        Loader(modifier = Modifier.align(Alignment.Center))
    }
}
