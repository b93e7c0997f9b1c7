package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.valvinex.uiComponents.compose.theme.BdTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * Shows a rectangle of the given size, filled with the theme's placeholder colour, in place of an image.
 */
@Composable
fun InspectionModeImagePlaceholder(
  width: Dp,
  height: Dp,
  modifier: Modifier = Modifier,
  alignment: Alignment = Alignment.Center,
  contentScale: ContentScale = ContentScale.Fit,
) {
  val density = LocalDensity.current
  // Painter sizes are in pixels; for example, 100.dp by 50.dp at density 2 gives an intrinsic size
  // of 200 by 100 px.
  val placeholderSize = with(density) { Size(width.toPx(), height.toPx()) }
  val color = BdTheme.colors.imagePlaceholder
  Image(
    painter = object : Painter() {
      // This intrinsic size lets contentScale and alignment compute the scaled destination the
      // same way they would for a real image.
      override val intrinsicSize: Size = placeholderSize

      override fun DrawScope.onDraw() {
        // drawRect without bounds fills the whole draw scope, which is the destination size after
        // scaling rather than the intrinsic size.
        drawRect(color)
      }
    },
    contentDescription = null,
    modifier = modifier,
    alignment = alignment,
    contentScale = contentScale,
  )
}
