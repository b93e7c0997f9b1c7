/*
 * Supplies PaddingValues as a function object invoked with a Composer and change flags, returning
 * the result of getSmallContentPadding for that composer.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContentPaddingMedium : (Composer, Int) -> PaddingValues {
  override fun invoke(composer: Composer, changed: Int): PaddingValues {
    // The group key doubles as the trace key; changed goes only to traceEventStart, while
    // getSmallContentPadding is called with 0 flags.
    composer.startReplaceableGroup(150578962)
    if (isTraceInProgress()) {
        traceEventStart(150578962, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:76)")
    }
    val contentPadding = getSmallContentPadding(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return contentPadding
  }
}
