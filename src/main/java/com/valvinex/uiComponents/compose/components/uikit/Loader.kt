/*
 * Draws a looping spinner by rotating a tinted drawable. An infinite transition turns the angle
 * from 0 to 360 degrees, and the image's graphics layer reads that angle on each frame. Callers
 * can set the size and tint, and their modifier is applied before the size.
 */
package com.valvinex.uiComponents.compose.components.uikit

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valvinex.uiComponents.compose.theme.BdTheme

import androidx.compose.ui.res.painterResource

import com.valvinex.android.uiComponents.R

@Composable
fun Loader(
    modifier: Modifier = Modifier,
    color: Color = BdTheme.colors.primary,
    size: Dp = 40.dp
) {
    val infiniteTransition = rememberInfiniteTransition("")
    // With the default restart mode, the angle goes linearly from 0 to 360 over 2500 ms and then
    // jumps back to 0. Because 360 and 0 look the same, the image makes one smooth turn every 2.5
    // s.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2500, easing = LinearEasing)
        ),
        label = "")

    // The tint below recolors this drawable, so the spinner takes the passed color.
    val vector = painterResource(R.drawable.progress)

    Image(
        modifier = modifier
            .size(size)
            .graphicsLayer {
                // The angle is read inside the layer block, so each new frame only updates this
                // layer.
                rotationZ = rotation
            },
        painter = vector,
        colorFilter = ColorFilter.tint(color),
        contentDescription = null
    )
}
