/*
 * Draws a drawable resource at a fixed 24dp with no content description.
 */
package com.valvinex.document.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

/** The source of DrawableResourceImageKt.java: a 24dp image tinted with the theme's icon colour. */
@Composable
fun DrawableResourceImage(@DrawableRes imageRes: Int, modifier: Modifier = Modifier) {
    // Size is applied after the caller's modifier, so any size the caller already set wins. The
    // SrcIn tint repaints every opaque pixel in the theme colour.
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        colorFilter = ColorFilter.tint(BdTheme.colors.textSecondary),
    )
}
