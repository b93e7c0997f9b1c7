/*
 * Builds Compose text styles from the design system's type tones. Each tone's font enum picks one
 * of five single-weight resource font families. Its size, letter spacing and line height then
 * become a TextStyle that also gets centred line height, no trim and automatic hyphenation. A
 * ColorScheme's twelve tones are mapped once onto Material 3 slots and once onto the app's own
 * named Typography. Everything is @Composable because the font getters are, so both mappings must
 * be called from composition.
 */
package com.valvinex.uiComponents.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.valvinex.uiComponents.theme.Font
import androidx.compose.ui.text.font.Font as ResourceFont
import androidx.compose.material3.Typography
import com.valvinex.android.uiComponents.R
import colors.ColorScheme
import typography.TypeStyle

/**
 * Each of these getters builds a new single-font FontFamily on every read, pairing a bundled font
 * resource with the weight it is declared under.
 */
private val StyreneBold: FontFamily
    @Composable get() = FontFamily(
        ResourceFont(
            resId = R.font.styrene_bold,
            weight = FontWeight.Bold,
        )
    )

private val StyreneLight: FontFamily
    @Composable get() = FontFamily(
        ResourceFont(
            resId = R.font.styrene_light,
            weight = FontWeight.Light,
        )
    )

private val StyreneMedium: FontFamily
    @Composable get() = FontFamily(
        ResourceFont(
            resId = R.font.styrene_medium,
            weight = FontWeight.Medium,
        )
    )

private val StyreneRegular: FontFamily
    @Composable get() = FontFamily(
        ResourceFont(
            resId = R.font.styrene_regular,
            weight = FontWeight.Normal,
        )
    )

private val CeraCondensedBlack: FontFamily
    @Composable get() = FontFamily(
        ResourceFont(
            resId = R.font.cera_condensed_black,
            weight = FontWeight.Black,
        )
    )

@Composable
private fun TypeStyle.toComposeTextStyle(): TextStyle {

    // The when has no else branch, so a new Font value needs a matching family here before this
    // compiles.
    val font = when (this.font) {
        Font.StyreneRegular -> StyreneRegular
        Font.StyreneMedium -> StyreneMedium
        Font.StyreneBold -> StyreneBold
        Font.StyreneLight -> StyreneLight
        Font.CeraCondensedBlack -> CeraCondensedBlack
    }

    // letterSpacing is in em, so it scales with fontSize: a tone of size 16 with spacing 0.02 gets
    // 0.32sp. Center splits any extra line height evenly above and below the glyphs, and Trim.None
    // keeps that padding on the first and last lines too.
    return TextStyle(
        fontFamily = font,
        fontSize = fontSize.sp,
        letterSpacing = letterSpacing.em,
        lineHeight = lineHeight.sp,
        platformStyle = PlatformTextStyles.createPlatformTextStyle(),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
        hyphens = Hyphens.Auto,
    )
}

/**
 * Uses all twelve tones; headlineLarge, labelMedium and labelSmall are not set, so they keep
 * Material's defaults.
 */
@Composable
fun ColorScheme.toComposeTypography() = Typography(
    displayLarge = tone6.toComposeTextStyle(),
    displayMedium = tone12.toComposeTextStyle(),
    displaySmall = tone8.toComposeTextStyle(),
    headlineMedium = tone11.toComposeTextStyle(),
    headlineSmall = tone7.toComposeTextStyle(),
    titleLarge = tone5.toComposeTextStyle(),
    titleMedium = tone3.toComposeTextStyle(),
    titleSmall = tone2.toComposeTextStyle(),
    bodyLarge = tone10.toComposeTextStyle(),
    bodyMedium = tone4.toComposeTextStyle(),
    bodySmall = tone9.toComposeTextStyle(),

    labelLarge = tone1.toComposeTextStyle(),
)

/**
 * The design system's named styles from the same tones. The five that also feed MaterialTheme
 * (ThemeKt's toMaterialTypography) take the tones of their Material slots above; the others follow
 * the tones' fonts and sizes.
 */
@Composable
fun ColorScheme.toTypography() = com.valvinex.uiComponents.compose.theme.Typography(
    brandTitle = tone6.toComposeTextStyle(),
    largeTitleBold = tone11.toComposeTextStyle(),
    title1Bold = tone8.toComposeTextStyle(),
    title2Bold = tone5.toComposeTextStyle(),
    bodyMedium = tone1.toComposeTextStyle(),
    bodyRegular = tone10.toComposeTextStyle(),
    subheadlineMedium = tone2.toComposeTextStyle(),
    subheadlineRegular = tone4.toComposeTextStyle(),
    captionMedium = tone3.toComposeTextStyle(),
    captionRegular = tone9.toComposeTextStyle(),
    caption2Medium = tone7.toComposeTextStyle(),
    caption2Regular = tone12.toComposeTextStyle(),
)
