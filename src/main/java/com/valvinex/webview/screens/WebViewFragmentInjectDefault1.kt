/*
 * Resolves a DownloadManager from the Koin container reached through the given ComponentCallbacks,
 * passing the stored qualifier and parameters whenever the function is invoked.
 */
package com.valvinex.webview.screens

import android.app.DownloadManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WebViewFragmentInjectDefault1(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> DownloadManager {
	/**
	 * Resolution happens on each invoke, not at construction.
	 */
	override fun invoke(): DownloadManager = thisInject.getKoin().get(clazz = DownloadManager::class, qualifier = qualifier, parameters = parameters)
}
