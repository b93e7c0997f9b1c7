/*
 * Holds two shared button-content lambdas for an editor, an accent-coloured save label and a plain
 * cancel label, each created once so every use gets the same instance.
 */
package com.valvinex.featureFlags.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdTheme

object EditorViewSingletons {
    val saveButtonContent: @Composable RowScope.() -> Unit = {
        BdTextContent(
            "сохранить",
            color = BdTheme.colors.accent
        )
    }
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        BdTextContent("отменить")
    }
}
