package com.valvinex.screens.uikit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors

object TextStylesComposables2 {
    /**
     * This public entry point only calls DynamicColors. No theme is applied here, so the caller
     * must supply BdThemeAccessors values.
     */
    @Composable
    fun showTextStyles() {
        DynamicColors()
    }

    @Composable
    private fun DynamicColors() {
        // Samples stack vertically with 20dp padding on every side.
        Column(
            modifier = Modifier
                .h()
                .padding(20.dp),
        ) {
            // One modifier is shared by every sample, so each one gets the same 20dp gap below it.
            // Change it here to change all the gaps.
            val titleModifier = Modifier.padding(bottom = 20.dp)

            // Each label is a fixed string and is not read from its style. If a typography style
            // changes, update its label by hand to match.
            BdTextContent(
                text = "Large Title Bold 32/36",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.largeTitleBold,
            )
            BdTextContent(
                text = "Title 1 Bold 24/28",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.title1Bold,
            )
            BdTextContent(
                text = "Title 2 Bold 20/24",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.title2Bold,
            )
            BdTextContent(
                text = "Body Medium 16/20",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.bodyMedium,
            )
            BdTextContent(
                text = "Body Regular 16/20",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.bodyRegular,
            )
            BdTextContent(
                text = "Subheadline Medium 14/18",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.subheadlineMedium,
            )
            BdTextContent(
                text = "Subheadline Regular 14/18",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.subheadlineRegular,
            )
            BdTextContent(
                text = "Caption Medium 12/16",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.captionMedium,
            )
            BdTextContent(
                text = "Caption Regular 12/16",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.captionRegular,
            )
            BdTextContent(
                text = "Caption 2 Medium 10/12",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.caption2Medium,
            )
            BdTextContent(
                text = "Caption 2 Regular 10/12",
                modifier = titleModifier,
                textStyle = BdThemeAccessors.typography.caption2Regular,
            )
        }
    }
}
