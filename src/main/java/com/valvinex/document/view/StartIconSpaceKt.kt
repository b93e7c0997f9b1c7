/*
 * Draws the 48dp rounded leading tile of a file row, choosing its content first by file.state and
 * then by file.contentType. A recoverable error shows a retry button wired to onRetryClick, and
 * any other error shows a static placeholder. A loaded image is fetched from previewUrl with a 1dp
 * border, and other loaded content shows a generic drawable. While uploading, images are dimmed by
 * an overlay, and a linear progress bar sits across the bottom of the tile for any content type.
 */
package com.valvinex.document.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.dp
import com.valvinex.R
import com.valvinex.document.view.models.FileUi
import com.valvinex.uiComponents.compose.components.BdAsyncImage
import androidx.compose.material3.LinearProgressIndicator as ProgressBar
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.compose.utils.rememberPreviousValue
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun StartIconSpace(file: FileUi, onRetryClick: () -> Unit) {
    // This remembered value is used only as the memory cache key of the loaded image further down;
    // the uploading image does not use it.
    val previousUrl = file.previewUrl.value.rememberPreviousValue()
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(BdThemeAccessors.colors.background)
            .withTestTag(CommonUiIdentifier.Image),
        contentAlignment = Alignment.Center,
    ) {
        // The when covers the three FileState cases, and smart casts let each branch read
        // isRecoverable or progress from file.state.
        when (file.state) {
            is FileUi.FileState.Error -> {
                // Only recoverable errors get a clickable retry button; an unrecoverable error
                // shows a placeholder image with no click handler.
                if (file.state.isRecoverable) {
                    DrawableResourceIconButton(
                        iconRes = R.drawable.ic_retry,
                        onClick = onRetryClick,
                        modifier = Modifier.background(BdThemeAccessors.colors.background)
                    )
                } else {
                    DrawableResourceImage(R.drawable.ic_placeholder)
                }
            }

            is FileUi.FileState.Loaded -> {
                when (file.contentType) {
                    FileUi.ContentType.Image -> {
                        BdAsyncImage(
                            url = file.previewUrl.value,
                            modifier = Modifier.border(
                                width = 1.dp,
                                color = BdThemeAccessors.colors.border,
                                shape = RoundedCornerShape(8.dp)
                            ),
                            memoryCacheKey = previousUrl,
                        )
                    }

                    FileUi.ContentType.Other -> {
                        DrawableResourceImage(R.drawable.ic_other)
                    }
                }
            }

            is FileUi.FileState.Uploading -> {
                // The overlay is textPrimary at 40% alpha, resolved during composition so the draw
                // lambda below only captures a plain color.
                val grayOverlay = BdThemeAccessors.colors.textPrimary.copy(alpha = 0.4f)
                when (file.contentType) {
                    FileUi.ContentType.Image -> {
                        BdAsyncImage(
                            url = file.previewUrl.value,
                            modifier = Modifier.drawWithContent {
                                // The image is drawn first and the rectangle second, so the
                                // translucent overlay covers the whole image instead of being
                                // hidden under it.
                                drawContent()
                                drawRect(
                                    color = grayOverlay,
                                )
                            },
                        )
                    }

                    FileUi.ContentType.Other -> {
                        DrawableResourceImage(R.drawable.ic_other)
                    }
                }
                // With 6dp padding on every side, the bar spans 36dp of the 48dp tile at its
                // bottom edge; the progress lambda is read by the indicator itself, so a progress
                // of 0.5 fills half of those 36dp.
                ProgressBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp)
                        .align(alignment = Alignment.BottomCenter),
                    progress = { file.state.progress },
                )
            }
        }
    }
}
