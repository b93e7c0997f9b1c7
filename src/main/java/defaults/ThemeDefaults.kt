/*
 * Builds the theme values again on every call. colorPalette returns a BdColors with fixed ARGB
 * colours, and colorScheme returns an object whose getTone1 to getTone12 each create a TypeStyle
 * from a font and three numbers. Nothing is cached or shared, so each caller gets its own
 * instances and the calls can come in any order.
 */
package defaults

import androidx.compose.ui.graphics.Color
import colors.BdColors
import colors.ColorScheme
import com.valvinex.uiComponents.theme.Font
import typography.TypeStyle

/**
 * The light colours and the text styles that BdThemeDependencies hands to BdTheme.
 */
object ThemeDefaults {
    /**
     * Several roles share a colour: onSecondary, textPrimary and labelPrimary use one value;
     * secondary, backgroundSecondary and tagBackground use another; primary and loaderTint use a
     * third.
     */
    fun colorPalette(): BdColors = BdColors(
        primary = Color(0xFF025366),
        onPrimary = Color(0xFFFFFFFF),
        secondary = Color(0xFFF2F5F6),
        onSecondary = Color(0xFF022028),
        accent = Color(0xFF32AF90),
        background = Color(0xFFFFFFFF),
        backgroundSecondary = Color(0xFFF2F5F6),
        textPrimary = Color(0xFF022028),
        textSecondary = Color(0xFF678C95),
        labelPrimary = Color(0xFF022028),
        labelSecondary = Color(0xFF678C95),
        systemGrey6 = Color(0xFFF1F2F4),
        loaderTint = Color(0xFF025366),
        imagePlaceholder = Color(0xFFC7CAD1),
        outline = Color(0xFFD5DEE1),
        border = Color(0xFFC7D3D7),
        error = Color(0xFFE5484D),
        tagBackground = Color(0xFFF2F5F6),
    )

    /**
     * Despite its name, this yields text styles, not colours, and each getter builds a new
     * TypeStyle every time it is called.
     */
    fun colorScheme(): ColorScheme = object : ColorScheme {
        override fun getTone1() = TypeStyle(Font.StyreneMedium, 16f, 0f, 22f)
        override fun getTone2() = TypeStyle(Font.StyreneMedium, 14f, 0f, 20f)
        override fun getTone3() = TypeStyle(Font.StyreneMedium, 17f, 0f, 24f)
        override fun getTone4() = TypeStyle(Font.StyreneRegular, 15f, 0f, 22f)
        override fun getTone5() = TypeStyle(Font.StyreneBold, 24f, 0f, 30f)
        override fun getTone6() = TypeStyle(Font.CeraCondensedBlack, 36f, 0f, 40f)
        override fun getTone7() = TypeStyle(Font.StyreneBold, 20f, 0f, 26f)
        override fun getTone8() = TypeStyle(Font.StyreneBold, 28f, 0f, 34f)
        override fun getTone9() = TypeStyle(Font.StyreneRegular, 13f, 0f, 18f)
        override fun getTone10() = TypeStyle(Font.StyreneRegular, 17f, 0f, 24f)
        override fun getTone11() = TypeStyle(Font.StyreneBold, 32f, 0f, 38f)
        override fun getTone12() = TypeStyle(Font.StyreneLight, 32f, 0f, 38f)
    }
}
