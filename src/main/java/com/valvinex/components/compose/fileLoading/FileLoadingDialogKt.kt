/*
 * Shows a 120 dp rounded card holding a Material circular progress indicator, whose fill follows
 * the source's errorFlow, and a close icon that fades in over its center once loadingFlow emits
 * true. The indicator is a classic view hosted through AndroidView, and an infinite Compose
 * transition rotates the whole view so it keeps turning even while the fill is still. Tapping the
 * icon calls onClose.
 */
package com.valvinex.components.compose.fileLoading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.ColorUtils
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.components.R
import com.valvinex.components.compose.fileLoading.FileLoadingSource
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.google.android.material.progressindicator.CircularProgressIndicator

@Composable
fun FileLoadingDialogContent(
    viewModel: FileLoadingSource,
    onClose: () -> Unit
) {
    // No initial value is given, so errorFlow must already hold one; its value is read in the
    // AndroidView update block, which runs again whenever that value changes.
    val progress = viewModel.errorFlow.collectAsState()
    // The close icon stays hidden until loadingFlow first emits true.
    val showCloseButton = viewModel.loadingFlow.collectAsState(initial = false)
    val infinite = rememberInfiniteTransition(label = "")
    // The angle runs from 0 to 360 degrees over 2000 ms with linear easing and then restarts, so
    // the indicator turns once every two seconds at an even speed with no visible jump at the
    // restart.
    val angle by infinite.animateFloat(
        initialValue = 0F,
        targetValue = 360F,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing)
        ), label = ""
    )
    Box(
        modifier = Modifier
            .size(120.dp)
            .background(BdTheme.colors.background, RoundedCornerShape(16.dp)),
    ) {
        AndroidView(
            factory = { context ->
                CircularProgressIndicator(context).apply {
                    // An alpha of 26 out of 255 leaves the track at about a tenth of the primary
                    // colour's opacity.
                    trackColor =
                        ColorUtils.setAlphaComponent(context.resolveColorAttr(R.attr.primaryColor), 26)
                    setIndicatorColor(context.resolveColorAttr(R.attr.primaryColor))
                    trackCornerRadius = 2.dpToPxInt()
                    trackThickness = 4.dpToPxInt()
                    indicatorSize = 72.dpToPxInt()
                    // This makes the fill a percentage: update scales the collected value by 100
                    // and truncates it, so 0.42 gives 42 and 0.999 gives 99.
                    max = 100
                }
            },
            modifier = Modifier
                .size(72.dp)
                .align(Alignment.Center)
                // keeps the indicator spinning while loading
                .graphicsLayer { rotationZ = angle },
            update = { view ->
                view.progress = (progress.value * 100).toInt()
            })
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = showCloseButton.value,
            enter = fadeIn(),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_menu_close_cancel),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable { onClose() },
                colorFilter = ColorFilter.tint(BdTheme.colors.primary)
            )
        }
    }
}
