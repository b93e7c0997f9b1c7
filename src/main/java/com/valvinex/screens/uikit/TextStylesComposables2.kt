/*
 * Renders a column of sample texts, one per typography style read from
 * BdThemeAccessors.typography, each with a hand-written caption. The public showTextStyles is the
 * entry point and only delegates to the private composable that builds the column, so callers
 * never depend on that private name.
 */
package com.valvinex.screens.uikit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors

object TextStylesComposables2 {
    @Composable
    fun showTextStyles() {
        DynamicColors()
    }

    /**
     * Draws eleven samples in a fixed order, from largeTitleBold down to caption2Regular. Each
     * label string is typed by hand and not derived from its style, so changing a style leaves its
     * caption as it is.
     */
    @Composable
    private fun DynamicColors() {
        // fillMaxWidth comes before padding, so the column spans the full width and the 20dp
        // padding insets its contents on every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
        ) {
            // One modifier is shared by every sample. Compose modifiers are immutable, so each
            // text gets the same 20dp bottom gap, and changing it here changes the spacing of
            // every row.
            val titleModifier = Modifier.padding(bottom = 20.dp)

            BdTextContent(
                content = "Large Title Bold 32/36",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.largeTitleBold,
            )
            BdTextContent(
                content = "Title 1 Bold 24/28",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.title1Bold,
            )
            BdTextContent(
                content = "Title 2 Bold 20/24",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.title2Bold,
            )
            BdTextContent(
                content = "Body Medium 16/20",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.bodyMedium,
            )
            BdTextContent(
                content = "Body Regular 16/20",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.bodyRegular,
            )
            BdTextContent(
                content = "Subheadline Medium 14/18",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.subheadlineMedium,
            )
            BdTextContent(
                content = "Subheadline Regular 14/18",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.subheadlineRegular,
            )
            BdTextContent(
                content = "Caption Medium 12/16",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.captionMedium,
            )
            BdTextContent(
                content = "Caption Regular 12/16",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.captionRegular,
            )
            BdTextContent(
                content = "Caption 2 Medium 10/12",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.caption2Medium,
            )
            // The last sample also uses titleModifier, so its 20dp gap sits inside the column's
            // own bottom padding.
            BdTextContent(
                content = "Caption 2 Regular 10/12",
                modifier = titleModifier,
                style = BdThemeAccessors.typography.caption2Regular,
            )
        }
    }
}
