/*
 * Routes deeplink strings to registered handlers and runs the chosen action, logging each outcome
 * to analytics. handleNow parses the string with the injected factory and first checks the
 * "min_and" minimum version, showing an update dialog when it is not met. It then looks up
 * handlers by host and by host plus path. handleUrl, isKnownDeeplink and resolve reuse the same
 * lookup.
 */
package com.valvinex.deeplinks

import analytics.DeeplinkAnalytics
import deeplinkapi.DeeplinkHandler
import deeplinkapi.UrlHandler
import com.valvinex.analytics.ParamsRepository
import com.valvinex.arch.managers.navigator.DeeplinkHandler as DeeplinkNavigator
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.deeplinks.analytics.DeeplinkFailError
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import deeplink.Deeplink
import logging.Logger
import com.valvinex.base.domain.StringResources as PlatformManager
import com.valvinex.R
import app.validation.Url

class DeeplinkRouter(
    private val dialogsNavigator: DialogManager,
    private val platformManager: PlatformManager,
    private val stringToDeepLinkFactory: (String, DeeplinkSource, Boolean, ParamsRepository.EventName?) -> Deeplink,
    private val isAppSupportsVersion: DeepLinkMatcher,
    private val deeplinkAnalytics: DeeplinkAnalytics,
    deepLinkHandlers: List<DeeplinkHandler>,
) : DeeplinkNavigator, UrlHandler {

    /**
     * Several handlers may share a name; groupBy keeps all of them in list order, and findAction
     * takes the first one that resolves.
     */
    private val handlersByName = deepLinkHandlers.groupBy { it.name }

    // Handlers registered for the host are asked first, then those registered for host plus path
    private fun findAction(link: Deeplink): DeeplinkAction? =
        listOf(link.host, link.host + link.path)
            .mapNotNull { handlersByName[it] }
            .flatMap { it }
            .firstNotNullOfOrNull { handler -> handler.resolve(link) }

    private fun showUpdateDialog() {
        dialogsNavigator.infoDialog(
            message = platformManager.getString(R.string.please_update_app),
            title = platformManager.getString(R.string.information),
        )
    }

    private fun isMinVersionSatisfied(deeplink: Deeplink): Boolean {
        val minVersion = deeplink.getQueryParameter("min_and")
        return if (minVersion != null) isAppSupportsVersion.canHandle(minVersion) else true
    }

    // Opens the link as handleNow does; true only when a handler resolved it and its action is
    // supported. Unknown or unsupported URLs give false.
    override fun handleUrl(url: Url): Boolean = handleNow(url.value, DeeplinkSource.Other, false, null)

    /**
     * Only parses and looks up; no version check, analytics or action is run.
     */
    override fun isKnownDeeplink(uri: String): Boolean =
        findAction(stringToDeepLinkFactory.invoke(uri, DeeplinkSource.Other, false, null)) != null

    override fun resolve(deeplink: Deeplink): DeeplinkAction? = findAction(deeplink)

    override fun handleNow(
        uri: String,
        source: DeeplinkSource,
        replaceStack: Boolean,
        eventName: ParamsRepository.EventName?,
    ): Boolean {
        val deeplink = stringToDeepLinkFactory.invoke(uri, source, replaceStack, eventName)

        if (!isMinVersionSatisfied(deeplink)) {
            showUpdateDialog()
            deeplinkAnalytics.logFailed(deeplink, DeeplinkFailError.MinVersion)
            // Returns true although nothing opened: the update dialog counts as handling the link.
            return true
        }

        val action = findAction(deeplink)
        return if (action == null) {
            // The factory receives replaceStack in the slot the module names handleUnrecognized.
            // When that flag is set, the user also sees the update dialog; otherwise the failure
            // is only logged.
            if (deeplink.handleUnrecognized) {
                Logger.d("Unknown Url '${deeplink.uriString}'")
                showUpdateDialog()
                deeplinkAnalytics.logFailed(deeplink, DeeplinkFailError.NoHandler)
            } else {
                deeplinkAnalytics.logFailed(deeplink, DeeplinkFailError.NoHandler)
            }
            false
        } else if (action.isSupported()) {
            deeplinkAnalytics.logOpened(deeplink)
            action.perform()
            true
        } else {
            deeplinkAnalytics.logFailed(deeplink, DeeplinkFailError.Other)
            false
        }
    }
}
