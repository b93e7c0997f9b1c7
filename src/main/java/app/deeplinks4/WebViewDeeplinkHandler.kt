/*
 * Turns a deeplink into an action: valvinex-scheme links open their link query parameter in the
 * web view, and every other case yields an unsupported action that does nothing.
 */
package app.deeplinks4

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.utils.extensions.extractHost
import deeplinkapi.DeeplinkHandler
import deeplink.Deeplink
import webview.WebViewManager

class WebViewDeeplinkHandler(
   private val webviewManager: WebViewManager,
   private val remoteConfig: FeatureFlags
) : DeeplinkHandler("web_view") {
   override fun Deeplink.buildAction(): DeeplinkAction {
      val deeplink = this
      return when {
         // For example, a whitelist of "a.com, b.org" splits into a.com and b.org, so a link whose
         // host is B.org passes because the match ignores case.
         deeplink.scheme == "valvinex" -> {
            // Opens only when the link's host is one of deeplinkDomainWhiteList's hosts (split as
            // BrowserDeeplinkHandler splits it); otherwise the fallback applies.
            deeplink.getQueryParameter("link")
               ?.takeIf { it.extractHost().let { host -> host != null && remoteConfig.deeplinkDomainWhiteList
                  .split(Regex("[^A-Za-z0-9.-]+")).any { entry -> entry.equals(host, ignoreCase = true) } } }?.let { url ->
                  DeeplinkAction(action = { webviewManager.openUrl(url, "", true) })
               }
         }
         else -> null
      }
         ?: DeeplinkAction(isSupported = { false }, action = {})
   }

   companion object
}
