/*
 * Builds the 24×24 filled Close glyph as an ImageVector on the first call and returns that same
 * instance on later calls. The whole cross is one closed polygon filled black.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

/**
 * Null until getCloseIcon first runs, then holds the built icon for the rest of the process.
 */
private var cachedIcon: ImageVector? = null

/**
 * Returns the filled Close vector icon, built on first use and cached afterwards.
 * */
fun getCloseIcon(filled: Icons.Filled): ImageVector {
    // On later calls this returns early, so the builders below run only once.
    cachedIcon?.also { return it }
    val iconBuilder = ImageVector.Builder(
        name = "Filled.Close",
        defaultWidth = Dp(24.0f),
        defaultHeight = Dp(24.0f),
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    )
    val pathBuilder = PathBuilder()

    with(pathBuilder) {
        // Twelve vertices: each of the four arm ends contributes two corners, and the four inner
        // points 1.41 from the centre (12,12) form the crossing.
        moveTo(19f, 6.41f)
        lineTo(17.59f, 5f)
        lineTo(12f, 10.59f)
        lineTo(6.41f, 5f)
        lineTo(5f, 6.41f)
        lineTo(10.59f, 12f)
        lineTo(5f, 17.59f)
        lineTo(6.41f, 19f)
        lineTo(12f, 13.41f)
        lineTo(17.59f, 19f)
        lineTo(19f, 17.59f)
        lineTo(13.41f, 12f)
        close()
    }

    val path = pathBuilder.nodes
    iconBuilder.addPath(
        pathData = path,
        fill = SolidColor(Color.Black),
        fillAlpha = 1f,
        strokeAlpha = 1f,
        pathFillType = PathFillType.NonZero,
        strokeLineWidth = 1f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 1f
    )
    val icon = iconBuilder.build()
    cachedIcon = icon
    return icon
}
