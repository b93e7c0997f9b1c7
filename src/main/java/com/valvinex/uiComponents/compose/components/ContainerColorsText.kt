/*
 * Supplies ButtonColors as a function object taking a Composer and change flags, returning what
 * ButtonDefaults.secondaryColors gives for that composer.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContainerColorsText : (Composer, Int) -> ButtonColors {
  override fun invoke(composer: Composer, changed: Int): ButtonColors {
    // Opening and closing this group must stay paired around the lookup; each tracing call is
    // skipped unless isTraceInProgress reports an active trace.
    composer.startReplaceableGroup(1210130388)
    if (isTraceInProgress()) {
        traceEventStart(1210130388, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:61)")
    }
    val secondaryColors = ButtonDefaults.secondaryColors(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return secondaryColors
  }
}
