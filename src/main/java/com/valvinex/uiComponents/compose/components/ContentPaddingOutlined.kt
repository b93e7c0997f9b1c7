/*
 * Supplies PaddingValues through a function object called with a Composer and change flags, always
 * yielding the constant ButtonDefaults.ContentPadding.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ContentPaddingOutlined : (Composer, Int) -> PaddingValues {
  override fun invoke(composer: Composer, changed: Int): PaddingValues {
    // A replaceable group wraps even this constant read, so start and end must stay paired; each
    // trace call runs only while isTraceInProgress is true.
    composer.startReplaceableGroup(-1446820853)
    if (isTraceInProgress()) {
        traceEventStart(-1446820853, changed, -1, "com.valvinex.uiComponents.compose.components.BdButtonStyle.<anonymous> (BdButton.kt:52)")
    }
    val contentPadding = ButtonDefaults.ContentPadding;
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    composer.endReplaceableGroup()
    return contentPadding
  }
}
