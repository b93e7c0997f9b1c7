package colors

import androidx.compose.ui.graphics.Color

/**
 * The named colours of the design system, read through BdTheme.colors.
 */
data class BdColors(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val accent: Color,
    val background: Color,
    val backgroundSecondary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val labelPrimary: Color,
    val labelSecondary: Color,
    val systemGrey6: Color,
    val loaderTint: Color,
    val imagePlaceholder: Color,
    val outline: Color,
    val border: Color,
    val error: Color,
    val tagBackground: Color,
)
