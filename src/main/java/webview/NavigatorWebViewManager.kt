/*
 * Opens web pages by building a WebviewDirections.webUrl destination from the openUrl arguments
 * and passing it to the navigation event source. Every argument passes through unchanged, with
 * isFullscreen given as fullscreen.
 */
package webview

import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.navigator.NavigationEventSource
import webview2.WebviewDirections

public class NavigatorWebViewManager(
    private val coreNavigator: NavigationEventSource,
) : WebViewManager {

    /**
     * Each instance creates its own handler manager when constructed.
     */
    override val handlerManager: HandlerManagerImpl = HandlerManagerImpl()

    override fun openUrl(
        url: String,
        title: String,
        isModal: Boolean,
        urlHandlerId: String,
        isFullscreen: Boolean,
    ) {
        coreNavigator.navigate(
            WebviewDirections.webUrl(
                url = url,
                title = title,
                isModal = isModal,
                urlHandlerId = urlHandlerId,
                fullscreen = isFullscreen
            )
        )
    }
}
