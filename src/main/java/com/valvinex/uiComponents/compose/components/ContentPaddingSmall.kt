/*
 * Supplies PaddingValues as a function object taking a Composer and change flags, returning the
 * result of getSmallContentPadding.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContentPaddingSmall : (Composer, Int) -> PaddingValues {
  override fun invoke(composer: Composer, changed: Int): PaddingValues {
    // The same key marks the group and the trace event; getSmallContentPadding always receives 0
    // change flags, whatever changed holds.
    composer.startReplaceableGroup(317368352)
    if (isTraceInProgress()) {
        traceEventStart(317368352, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:70)")
    }
    val contentPadding = getSmallContentPadding(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return contentPadding
  }
}
