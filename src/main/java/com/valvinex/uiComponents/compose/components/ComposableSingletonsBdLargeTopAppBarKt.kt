/*
 * Holds empty composable lambdas, one plain and one with a RowScope receiver, for use as no-op
 * content slots.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsBdLargeTopAppBarKt {
    val emptyContent: @Composable () -> Unit = {}

    val emptyRowContent: @Composable RowScope.() -> Unit = {}
}
