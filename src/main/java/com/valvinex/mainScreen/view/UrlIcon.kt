/*
 * Draws a remote image centred in a 40 dp colour-filled square with 10 dp rounded corners; the 24
 * dp image leaves an 8 dp margin on each side.
 */
package com.valvinex.mainScreen.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdAsyncImage
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

/**
 * Marked non-restartable, so recomposition of this call is driven by its caller rather than
 * itself.
 */
@Composable
@NonRestartableComposable
fun UrlIcon(url: String, color: Color) {
    // Clipping before background makes the colour fill follow the rounded corners.
    Box(
        modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color)
                .withTestTag(CommonUiIdentifier.Image),
        contentAlignment = Alignment.Center
    ) {
        BdAsyncImage(
            url = url,
            modifier = Modifier.size(24.dp)
        )
    }
}
