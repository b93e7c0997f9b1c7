/*
 * Supplies ButtonColors as a function object invoked with a Composer and change flags, yielding
 * the result of ButtonDefaults.primaryColors for that composer.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContainerColorsSecondary : (Composer, Int) -> ButtonColors {
  override fun invoke(composer: Composer, changed: Int): ButtonColors {
    // The colour lookup runs inside this replaceable group, which endReplaceableGroup closes on
    // the single return path; trace start and end are each guarded by isTraceInProgress.
    composer.startReplaceableGroup(1941007841)
    if (isTraceInProgress()) {
        traceEventStart(1941007841, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:43)")
    }
    val primaryColors = ButtonDefaults.primaryColors(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return primaryColors
  }
}
