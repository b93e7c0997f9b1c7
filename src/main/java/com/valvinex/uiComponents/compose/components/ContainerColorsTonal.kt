/*
 * Supplies ButtonColors through a function object invoked with a Composer and change flags; it
 * returns the result of ButtonDefaults.primaryColors.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContainerColorsTonal : (Composer, Int) -> ButtonColors {
  override fun invoke(composer: Composer, changed: Int): ButtonColors {
    // This key is shared by the group and the trace event. The caller's changed flags are used
    // only for tracing; primaryColors gets 0.
    composer.startReplaceableGroup(-756559640)
    if (isTraceInProgress()) {
        traceEventStart(-756559640, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:67)")
    }
    val primaryColors = ButtonDefaults.primaryColors(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return primaryColors
  }
}
