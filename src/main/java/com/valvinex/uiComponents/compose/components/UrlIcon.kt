/*
 * Draws a 40dp rounded square filled with the tint colour and centres a 24dp image, loaded from
 * the given URL by BdAsyncImage, inside it, leaving an 8dp margin on each side ((40 − 24) / 2).
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
fun UrlIcon(
    url: String,
    modifier: Modifier = Modifier,
    tint: Color = BdTheme.colors.backgroundSecondary,
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(tint),
        contentAlignment = Alignment.Center
    ) {
        BdAsyncImage(
            url = url,
            modifier = Modifier.size(24.dp)
        )
    }
}
