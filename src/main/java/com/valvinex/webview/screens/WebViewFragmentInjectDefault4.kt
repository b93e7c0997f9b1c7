/*
 * Fetches FileMetadata from Koin when invoked, using the ComponentCallbacks to reach the container
 * and the optional qualifier and parameters to select the definition.
 */
package com.valvinex.webview.screens

import android.content.ComponentCallbacks
import app.file.metadata.FileMetadata
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WebViewFragmentInjectDefault4(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> FileMetadata {
	/**
	 * Nothing is resolved until this call runs.
	 */
	override fun invoke(): FileMetadata = thisInject.getKoin().get(clazz = FileMetadata::class, qualifier = qualifier, parameters = parameters)
}
