/*
 * onViewCreated sets up the WebView from the navigation arguments and either restores the page or
 * loads it. It then starts two collectors in the view lifecycle's scope. One follows the error
 * flag that setErrorState writes. The other follows the downloads the WebView's listener offers,
 * which end in downloadFile. While a view exists, the page history is saved with the fragment's
 * state.
 */
package com.valvinex.webview.screens

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.file.metadata.FileMetadata
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.qualifier.Qualifier
import webview.WebViewManager

/**
 * Shows [WebViewFragmentArgs.url] in a WebView. Each url the page opens is offered, in order, to
 * the caller's url handler, the deeplink router, an installed app, an intent and the https
 * upgrade (WebViewFragmentSetupWebView2); files the page offers are handed to the DownloadManager.
 */
open class WebViewFragment(
    scopedNavGraphId: Int? = null,
    scopeQualifier: Qualifier? = null,
) : BaseFragment(R.layout.fragment_webview, scopedNavGraphId, scopeQualifier) {

    /** A file the page asked to download. */
    data class DownloadFileData(val url: String, val contentDisposition: String?, val mimeType: String?)

    /**
     * Each dependency is built by its initializer on first access, not when the fragment is
     * constructed.
     */
    private val downloadManager: DownloadManager by lazy(WebViewFragmentInjectDefault1(this, null, null))
    internal val webViewManager: WebViewManager by lazy(WebViewFragmentInjectDefault2(this, null, null))
    internal val deeplinkHandler: DeeplinkHandler by lazy(WebViewFragmentInjectDefault3(this, null, null))
    private val platformManager: FileMetadata by lazy(WebViewFragmentInjectDefault4(this, null, null))
    internal val args: WebViewFragmentArgs by NavArgsLazy(WebViewFragmentArgs::class, WebViewFragmentNavArgs1(this))
    internal val binding by viewBinding(WebViewFragmentBinding2)

    /** Pages that were left for an http link that the screen reopened as https. */
    internal val visitedUrls = mutableListOf<String>()
    internal val currentUrlLiveData = MutableLiveData<String?>()
    /**
     * This reads the binding, so it works only while the view exists.
     */
    internal val currentUrl: String? get() = binding.webView.url

    private val errorState = MutableStateFlow(false)
    /**
     * With one buffer slot, tryEmit keeps a single waiting download for a busy collector. A
     * download offered while that slot is full, or while no collector runs, is not kept.
     */
    private val downloads = MutableSharedFlow<DownloadFileData>(extraBufferCapacity = 1)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarLayout.isVisible = !args.fullscreen
        initAppBar(binding.toolbarLayout, binding.toolbar, title = args.title)

        with(binding.webView) {
            // JavaScript follows args.enableJs, but DOM storage is always on.
            settings.javaScriptEnabled = args.enableJs
            settings.domStorageEnabled = true
            webViewClient = WebViewFragmentSetupWebView2(this@WebViewFragment, binding.appBarLayout, this)
            setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                downloads.tryEmit(DownloadFileData(url, contentDisposition, mimeType))
            }
            // The arguments' url is loaded only on a first creation, or when the saved bundle
            // holds no WebView state and restoreState returns null. Otherwise the restored history
            // and page stay as they were.
            if (savedInstanceState == null || restoreState(savedInstanceState) == null) loadUrl(args.url)
        }

        errorState.onEach(WebViewFragmentOnBind5(binding)).launchIn(viewLifecycleOwner.lifecycleScope)
        // flowOf(Unit) emits once and keeps that value, so combine passes each download on exactly
        // once, paired with the same Unit.
        downloads.combine(flowOf(Unit), WebViewFragmentOnBind8())
            .onEach(WebViewFragmentOnBind9(this))
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after the view is gone, for example while the fragment sits
        // on the back stack. The binding must not be touched then.
        if (view != null) binding.webView.saveState(outState)
    }

    /** Back steps through the page's history first, then leaves the screen. */
    override fun isScopeShownDirectly(): Boolean {
        // Without a view there is no history to step back through, so the press is not consumed.
        val webView = view?.let { binding.webView } ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    /** The page's own title stands in for a blank one. */
    internal fun applyPageState(view: WebView) {
        if (args.title.isBlank()) binding.toolbar.title = view.title
    }

    internal fun setErrorState(isError: Boolean) {
        errorState.value = isError
    }

    internal fun downloadFile(data: DownloadFileData) {
        val uri = Uri.parse(data.url)
        // DownloadManager.Request accepts only http and https uris, so others, such as blob: or
        // data: links, are ignored rather than passed in.
        if (uri.scheme != "http" && uri.scheme != "https") return
        // The same name serves as the notification title and as the file's name in the public
        // Downloads folder.
        val fileName = platformManager.guessFileName(data.url, data.contentDisposition, data.mimeType)
        val request = DownloadManager.Request(uri)
            .setMimeType(data.mimeType)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // DownloadManager makes its own request, so the WebView's cookies for this url are copied
        // into it. When there are none, no Cookie header is added.
        CookieManager.getInstance().getCookie(data.url)?.let { request.addRequestHeader("Cookie", it) }
        downloadManager.enqueue(request)
    }

    /** Screens built on this one (certificate activation) start their flow from the page. */
    open fun startActivation() = Unit
}
