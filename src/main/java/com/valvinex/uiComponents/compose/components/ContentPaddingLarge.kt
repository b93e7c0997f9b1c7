/*
 * Supplies PaddingValues through a function object taking a Composer and change flags; it always
 * returns the constant ButtonDefaults.ContentPadding.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContentPaddingLarge : (Composer, Int) -> PaddingValues {
  override fun invoke(composer: Composer, changed: Int): PaddingValues {
    // Although reading the constant needs no composer, the group is still opened and closed around
    // it, and the trace calls are guarded by isTraceInProgress.
    composer.startReplaceableGroup(-1280031463)
    if (isTraceInProgress()) {
        traceEventStart(-1280031463, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:46)")
    }
    val contentPadding = ButtonDefaults.ContentPadding;
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return contentPadding
  }
}
