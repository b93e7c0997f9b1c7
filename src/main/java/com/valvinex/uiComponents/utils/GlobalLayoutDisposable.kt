/*
 * Dispose handle for a DisposableEffect that removes the one global layout listener it holds from
 * its observer.
 */
package com.valvinex.uiComponents.utils

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutDisposable(
	private val observer: ViewTreeObserver,
	private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
	override fun dispose() {
		observer.removeOnGlobalLayoutListener(listener)
	}
}
