/*
 * Suspending callback that hands each DownloadFileData it receives to the fragment's downloadFile
 * method.
 */
package com.valvinex.webview.screens

import com.valvinex.webview.screens.WebViewFragment.DownloadFileData

internal class WebViewFragmentOnBind9(private val receiver: WebViewFragment) : suspend (DownloadFileData) -> Unit {
	override suspend fun invoke(data: DownloadFileData) {
		receiver.downloadFile(data)
	}
}
