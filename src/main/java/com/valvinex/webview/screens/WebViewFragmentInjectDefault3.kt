/*
 * Defers lookup of the DeeplinkHandler to invocation time, fetching it from the Koin container
 * reached through the given ComponentCallbacks with the stored qualifier and parameters.
 */
package com.valvinex.webview.screens

import android.content.ComponentCallbacks
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WebViewFragmentInjectDefault3(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> DeeplinkHandler {
	/**
	 * Koin throws here if no DeeplinkHandler definition matches.
	 */
	override fun invoke(): DeeplinkHandler = thisInject.getKoin().get(clazz = DeeplinkHandler::class, qualifier = qualifier, parameters = parameters)
}
