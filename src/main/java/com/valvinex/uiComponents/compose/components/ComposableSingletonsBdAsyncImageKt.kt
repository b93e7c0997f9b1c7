/*
 * Holds composable lambdas as single shared instances. One is the content slot that BdAsyncImage
 * passes to SubcomposeAsyncImage. The others are samples that show BdAsyncImage with a 48 by 48
 * remote image, on its own or inside a Surface.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsBdAsyncImageKt {
    /**
     * painter.onRemembered() is called only in state Empty, before the loaded content is drawn.
     */
    val imageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        if (painter.state is AsyncImagePainter.State.Empty) {
            painter.onRemembered()
        }
        SubcomposeAsyncImageContent()
    }

    val sampleImage: @Composable () -> Unit = {
        BdAsyncImage("https://picsum.photos/48/48")
    }

    /**
     * The Surface reuses sampleImage as its content.
     */
    val sampleImageOnSurface: @Composable () -> Unit = {
        Surface(content = sampleImage)
    }
}
