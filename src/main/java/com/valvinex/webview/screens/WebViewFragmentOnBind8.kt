/*
 * Combining step that ignores its Unit input and passes the DownloadFileData through unchanged.
 */
package com.valvinex.webview.screens

import com.valvinex.webview.screens.WebViewFragment.DownloadFileData

internal class WebViewFragmentOnBind8 : suspend (DownloadFileData, Unit) -> DownloadFileData {
	override suspend fun invoke(data: DownloadFileData, it: Unit): DownloadFileData = data
}
