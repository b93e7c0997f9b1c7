package webview

import app.deeplinks4.WebViewDeeplinkHandler
import com.valvinex.webview.managers.WebviewManagerType
import deeplinkapi.DeeplinkHandler
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The web view screen's managers: the plain one opens every url in the screen; the default one
 * first offers the url to the deeplink router. The web_view deeplink handler takes the plain one,
 * since the router itself is built from the handlers.
 */
val webViewModule = module {
    single<WebViewManager>(named(WebviewManagerType.NoDeeplinkHandling)) { NavigatorWebViewManager(get()) }
    single<WebViewManager> { DeeplinkAwareWebViewManager(get(named(WebviewManagerType.NoDeeplinkHandling)), get()) }
    single { WebViewDeeplinkHandler(get(named(WebviewManagerType.NoDeeplinkHandling)), get()) } bind DeeplinkHandler::class
}
