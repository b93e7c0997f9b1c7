/*
 * Supplies PaddingValues as a function object called with a Composer and change flags, returning
 * what getSmallContentPadding yields for that composer.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContentPaddingTonal : (Composer, Int) -> PaddingValues {
  override fun invoke(composer: Composer, changed: Int): PaddingValues {
    // This group key is also used as the trace key; getSmallContentPadding is always asked with 0
    // flags, and trace calls depend on isTraceInProgress.
    composer.startReplaceableGroup(-1832187636)
    if (isTraceInProgress()) {
        traceEventStart(-1832187636, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:64)")
    }
    val contentPadding = getSmallContentPadding(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return contentPadding
  }
}
