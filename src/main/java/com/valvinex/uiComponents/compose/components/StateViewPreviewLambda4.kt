/*
 * Wraps the empty-state content from StateViewPreviewSingletons in a Material 3 Surface.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun StateViewPreviewLambda4() {
    Surface(
        content = StateViewPreviewSingletons.emptyStateContent,
    )
}
