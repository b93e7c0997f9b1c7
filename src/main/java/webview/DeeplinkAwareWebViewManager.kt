/*
 * Wraps another WebViewManager, forwarding every member to it except openUrl. openUrl first offers
 * the URL to the deeplink handler and only reaches the wrapped manager when that handler returns
 * false. openLink sends typed links through the same check, opened as modal.
 */
package webview

import app.validation.Url
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import weblinks.WebViewLinkOpener

/** Возвращает [WebViewManager], который обрабатывает диплинки. */
public class DeeplinkAwareWebViewManager(
    private val webviewManager: WebViewManager,
    private val deeplinkManager: DeeplinkHandler,
) : WebViewManager by webviewManager, WebViewLinkOpener {
    override fun openUrl(
        url: String,
        title: String,
        isModal: Boolean,
        urlHandlerId: String,
        isFullscreen: Boolean,
    ) {
        // A true result ends the call, so no web page opens.
        if (deeplinkManager.handleNow(url, DeeplinkSource.Other, false, null)) return
        webviewManager.openUrl(url, title, isModal, urlHandlerId, isFullscreen)
    }

    override fun openLink(url: Url, title: String) {
        // urlHandlerId and isFullscreen take the defaults declared by WebViewManager.
        openUrl(
            url = url.value,
            title = title,
            isModal = true
        )
    }
}
