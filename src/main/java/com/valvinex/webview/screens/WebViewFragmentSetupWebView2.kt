/*
 * Steers navigation in the fragment's WebView by offering each clicked URL to a chain of
 * processors: the registered URL handler, the deeplink handler, app links, external intents, then
 * an http-to-https rewrite. WebView's default loading applies only when every processor declines
 * the URL. Page callbacks show the app bar while a page loads and hide it when loading finishes.
 * They also clear or set the fragment's error state and publish the fragment's current URL to its
 * live data after each load.
 */
package com.valvinex.webview.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.utils.extensions.tryOpenAppLink
import com.google.android.material.appbar.AppBarLayout
import logging.Logger
import webview.WebViewUrlClickData
import webview.WebViewUrlHandler

class WebViewFragmentSetupWebView2 internal constructor(
	private val fragment: WebViewFragment,
	private val appBarLayout: AppBarLayout,
	private val webView: WebView
) : WebViewClient() {
	/**
	 * requireContext runs on each access, and once at construction for the bound app-link
	 * reference, so this client must be built while the fragment is attached.
	 */
	private val context: Context
		get() = fragment.requireContext()

	// Tried in order; the first processor returning true consumes the URL
	private val processors: Sequence<(String) -> Boolean> = sequenceOf(
		::handleByUrlHandlerId,
		::handleByDeeplinkHandler,
		context::tryOpenAppLink,
		::handleByIntent,
		::handleHttpUrls
	)

	private fun handleByDeeplinkHandler(url: String): Boolean {
		return fragment.deeplinkHandler.handleNow(url, DeeplinkSource.Other, false, null)
	}

	private fun handleByIntent(url: String): Boolean {
        // Network URLs return false so later processors see them; other schemes such as intent:
        // are parsed as intents.
        if (!URLUtil.isNetworkUrl(url)) {
            var intent: Intent? = null

            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME or Intent.URI_ANDROID_APP_SCHEME)
                // BROWSABLE plus a cleared component and selector limit the launch to activities
                // that accept browsable links instead of a named target.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Logger.error(ex, "No activity found to handle Intent ${intent ?: "null"}")

                // Without a browser_fallback_url extra the URL counts as unhandled; with one, the
                // fallback loads in this WebView and the URL counts as handled.
                val fallbackUrl = intent?.getStringExtra("browser_fallback_url") ?: return false

                webView.loadUrl(fallbackUrl)
            }
            return true
        }
		return false
    }

    private fun handleByUrlHandlerId(url: String): Boolean {
		val dataHolder = fragment.webViewManager
		val key = fragment.args.urlHandlerId
		// Returns false when nothing is registered under the fragment's urlHandlerId.
		val handler = dataHolder.handlerManager.peekHandler(key) as WebViewUrlHandler? ?: return false
		val data = dataHolder.handlerManager.peekResult(key)
		// The handler stays for the next page: its owner registered it for as long as it lives
		return handler.handle(WebViewUrlClickData(url = url, data = data))
    }

    private fun handleHttpUrls(url: String): Boolean {
        return if (url.startsWith("http:")) {
			fragment.binding.webView.copyBackForwardList().currentItem?.url?.let(fragment.visitedUrls::add)
            webView.loadUrl(url.replace(Regex("^http:"), "https:"))
            true
        } else {
			false
		}
    }

	override fun onPageFinished(view: WebView, url: String?) {
		fragment.applyPageState(view)
		appBarLayout.isVisible = false
		fragment.currentUrlLiveData.value = fragment.currentUrl
	}

	/**
	 * Each new load clears any earlier error, so the error view stays hidden until onReceivedError
	 * sets it again.
	 */
	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		fragment.setErrorState(false)
		appBarLayout.isVisible = true
	}

	override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
		super.onReceivedError(view, request, error)
		// Only a host lookup failure on the main page URL sets the error state; failing
		// subresources and other error codes leave the page as is.
		if (request.url.toString() == view.url &&
			error.errorCode == WebViewClient.ERROR_HOST_LOOKUP
		) {
			fragment.setErrorState(true)
		}
	}

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
		val url = request.url.toString()
		// Sequences are lazy, so map and firstOrNull stop at the first processor returning true
		// and later processors never run; if all return false, the superclass decides.
		return processors.map { it.invoke(url) }.firstOrNull { it } ?:
			super.shouldOverrideUrlLoading(view, request)
    }
}
