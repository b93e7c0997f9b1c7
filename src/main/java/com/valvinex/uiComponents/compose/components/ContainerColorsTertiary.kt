/*
 * Supplies ButtonColors through a function object called with a Composer and change flags; it
 * returns the result of ButtonDefaults.secondaryColors.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContainerColorsTertiary : (Composer, Int) -> ButtonColors {
  override fun invoke(composer: Composer, changed: Int): ButtonColors {
    // The group key is also reused as the trace key. The changed argument reaches only
    // traceEventStart, while secondaryColors is always asked with 0 change flags.
    composer.startReplaceableGroup(1595497171)
    if (isTraceInProgress()) {
        traceEventStart(1595497171, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:49)")
    }
    val secondaryColors = ButtonDefaults.secondaryColors(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return secondaryColors
  }
}
