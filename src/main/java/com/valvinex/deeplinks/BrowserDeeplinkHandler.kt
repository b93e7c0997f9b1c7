package com.valvinex.deeplinks

import deeplinkapi.DeeplinkHandler
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.utils.extensions.extractHost
import deeplink.Deeplink

class BrowserDeeplinkHandler(
    private val externalNavigator: MapNavigator,
    private val remoteConfig: FeatureFlags,
) : DeeplinkHandler("browser") {

    override fun Deeplink.buildAction(): DeeplinkAction? {
        // Only the "valvinex" scheme is read for a "link" parameter; every other scheme ends in
        // the unsupported action.
        val action = if (scheme == "valvinex") {
            getQueryParameter("link")
                ?.takeIf { isValidUrl(it) }
                ?.let { link ->
                    DeeplinkAction {
                        openLink(link)
                    }
                }
        } else {
            null
        }
        // Links that cannot be opened still get an action, one that reports itself as unsupported
        return action ?: DeeplinkAction(isSupported = { false }) {}
    }

    private fun isValidUrl(url: String): Boolean {
        val host = url.extractHost()
        // The host must match, ignoring case, one token of deeplinkDomainWhiteList split on runs of
        // characters other than letters, digits, dots and hyphens. For example, "a.com, b.com"
        // allows hosts "a.com" and "b.com". Empty tokens from leading delimiters never match.
        return host != null && remoteConfig.deeplinkDomainWhiteList
            .split(HOST_DELIMITERS)
            .any { it.isNotEmpty() && it.equals(host, ignoreCase = true) }
    }

    private companion object {
        private val HOST_DELIMITERS = Regex("[^A-Za-z0-9.-]+")
    }

    private fun openLink(link: String) {
        externalNavigator.openScreen(link)
    }
}
