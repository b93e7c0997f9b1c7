/*
 * Builds a tag sample list. tagsPreview draws one tag per size, and tagsContent wraps it in
 * BdTheme so the fragment can pass it straight to setContent.
 */
package com.valvinex.screens.uikit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.Tag
import com.valvinex.uiComponents.compose.components.TagSize
import com.valvinex.uiComponents.compose.theme.BdTheme

object TagsFragmentSingletons {
    val tagsPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // Walks TagSize.entries in declaration order, giving each size one tag with the same
            // label and background, so adding an enum entry adds a row without changing this loop.
            for (size in TagSize.entries) {
                Tag(
                    label = "Tag text",
                    size = size,
                    backgroundColor = BdTheme.colors.tagBackground,
                    modifier = Modifier.padding(bottom = 16.dp),
                )
            }
        }
    }

    /**
     * tagsPreview reads its colors through BdTheme, so it is wrapped in BdTheme here and
     * not passed to setContent directly.
     */
    val tagsContent: @Composable () -> Unit = {
        BdTheme(content = tagsPreview)
    }
}
