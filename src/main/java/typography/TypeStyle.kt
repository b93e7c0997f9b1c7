package typography

import com.valvinex.uiComponents.theme.Font

/**
 * One text style of the design system: font, size and line height in sp, letter spacing in em.
 */
data class TypeStyle(
    val font: Font,
    val fontSize: Float,
    val letterSpacing: Float,
    val lineHeight: Float,
)
