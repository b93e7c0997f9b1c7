/*
 * Renders the ui kit's colour page. ThemeColors and OtherColors each turn colours into name and
 * colour pairs, and ColorList draws every pair as a full-width tile under a title.
 */
package com.valvinex.screens.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import colors.ColorPalette
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme

/** The colours page of the ui kit (ColorsFragment): the theme's colours inside each BdTheme, then the common palette. */
@Composable
fun ColorsPreview() = ColorsFragmentSingletons.colorsPreview()

/**
 * ThemeColors reads the nearest BdTheme when composed, so the same call differs by theme.
 * OtherColors finds ColorPalette's getters by reflection and keeps the names starting with
 * getPalette. It sorts them, turns getPaletteX into paletteX, and reads each Long from
 * ColorPalette.instance as Color's packed ULong value.
 */
object ColorsComposables {
    /** The named colours of the nearest BdTheme, one tile each. */
    @Composable
    fun ThemeColors(title: String) = with(BdTheme.colors) {
        // A colour missing from this list gets no tile, even if the theme defines it.
        ColorList(
            title,
            listOf(
                "primary" to primary, "onPrimary" to onPrimary, "secondary" to secondary, "onSecondary" to onSecondary,
                "accent" to accent, "background" to background, "backgroundSecondary" to backgroundSecondary,
                "textPrimary" to textPrimary, "textSecondary" to textSecondary, "labelPrimary" to labelPrimary,
                "labelSecondary" to labelSecondary, "systemGrey6" to systemGrey6, "loaderTint" to loaderTint,
                "imagePlaceholder" to imagePlaceholder, "outline" to outline, "border" to border, "error" to error,
                "tagBackground" to tagBackground,
            ),
        )
    }

    /** The common palette (ColorPalette), which no theme changes, one tile per colour under its getter's name. */
    @Composable
    fun OtherColors(title: String) = ColorList(
        title,
        ColorPalette::class.java.methods.filter { it.name.startsWith("getPalette") }.sortedBy { it.name }
            .map { it.name.removePrefix("get").replaceFirstChar(Char::lowercaseChar) to Color((it.invoke(ColorPalette.instance) as Long).toULong()) },
    )

    @Composable
    private fun ColorList(title: String, colors: List<Pair<String, Color>>) = Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BdText(text = title, style = BdTheme.typography.titleLarge, modifier = Modifier.padding(vertical = 8.dp))
        // Label colour follows luminance: above 0.5 gets black text, so white at 1.0 gets black,
        // while a dark colour at 0.2, or one at exactly 0.5, gets white.
        colors.forEach { (name, color) ->
            BdText(
                text = name,
                color = if (color.luminance() > 0.5f) Color.Black else Color.White,
                modifier = Modifier.fillMaxWidth().background(color).padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}
