package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * The empty state on a Surface (Kotlin source of StateViewPreviewKt.java).
 */
@Preview
@Composable
fun EmptyStateViewPreview() {
    BdTheme(content = StateViewPreviewSingletons.emptyStateSurface)
}
