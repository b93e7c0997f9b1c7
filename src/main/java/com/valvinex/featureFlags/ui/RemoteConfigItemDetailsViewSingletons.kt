/*
 * Shared button labels for the config item details view, an accent-coloured edit label and a plain
 * reset label, each held as a single object-level lambda.
 */
package com.valvinex.featureFlags.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdTheme

object RemoteConfigItemDetailsViewSingletons {
    val editButtonContent: @Composable RowScope.() -> Unit = {
        BdTextContent(
            "Редактировать",
            color = BdTheme.colors.accent
        )
    }
    val resetButtonContent: @Composable RowScope.() -> Unit = {
        BdTextContent("Сбросить")
    }
}
