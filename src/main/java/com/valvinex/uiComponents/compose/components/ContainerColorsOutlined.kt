/*
 * Supplies ButtonColors through a function object that takes a Composer and change flags,
 * returning whatever ButtonDefaults.primaryColors yields for that composer.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContainerColorsOutlined : (Composer, Int) -> ButtonColors {
  override fun invoke(composer: Composer, changed: Int): ButtonColors {
    // This group must be closed by endReplaceableGroup before returning. Tracing is opened and
    // closed only when isTraceInProgress reports an active trace.
    composer.startReplaceableGroup(1555641058)
    if (isTraceInProgress()) {
        traceEventStart(1555641058, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:55)")
    }
    val primaryColors = ButtonDefaults.primaryColors(composer, 0);
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return primaryColors
  }
}
