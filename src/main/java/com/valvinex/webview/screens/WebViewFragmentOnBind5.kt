/*
 * Suspending callback that shows the binding's error view when it receives true and hides it when
 * it receives false.
 */
package com.valvinex.webview.screens

import androidx.core.view.isVisible
import com.valvinex.android.webview.databinding.FragmentWebviewBinding

internal class WebViewFragmentOnBind5(private val binding: FragmentWebviewBinding) : suspend (Boolean) -> Unit {
	override suspend fun invoke(it: Boolean) {
		binding.error.isVisible = it
	}
}
