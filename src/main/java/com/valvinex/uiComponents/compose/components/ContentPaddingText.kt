/*
 * Supplies PaddingValues through a function object invoked with a Composer and change flags; it
 * returns the result of getSmallContentPadding.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContentPaddingText : (Composer, Int) -> PaddingValues {
  override fun invoke(composer: Composer, changed: Int): PaddingValues {
    // The group opened here is closed before the single return. The incoming changed flags reach
    // only tracing, which runs only when a trace is in progress.
    composer.startReplaceableGroup(-1665398246)
    if (isTraceInProgress()) {
        traceEventStart(-1665398246, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:58)")
    }
    val contentPadding = getSmallContentPadding(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return contentPadding
  }
}
