/*
 * Supplies a WebViewManager from Koin on invocation, using the ComponentCallbacks to reach the
 * container and the stored qualifier and parameters to pick the definition.
 */
package com.valvinex.webview.screens

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import webview.WebViewManager

class WebViewFragmentInjectDefault2(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> WebViewManager {
	/**
	 * A null qualifier selects the unqualified WebViewManager definition.
	 */
	override fun invoke(): WebViewManager = thisInject.getKoin().get(clazz = WebViewManager::class, qualifier = qualifier, parameters = parameters)
}
