package webview

import com.valvinex.arch.managers.handlers.HandlerManagerImpl

/**
 * Opens a url in the app's web view screen. [handlerManager] keeps, under an urlHandlerId, the
 * [WebViewUrlHandler] (and its data) that the screen asks first about each url the page opens.
 */
public interface WebViewManager {
    public val handlerManager: HandlerManagerImpl

    public fun openUrl(
        url: String,
        title: String,
        isModal: Boolean = false,
        urlHandlerId: String = "",
        isFullscreen: Boolean = false,
    )
}
