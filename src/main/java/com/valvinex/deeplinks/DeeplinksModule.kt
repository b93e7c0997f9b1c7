/*
 * Koin wiring for deeplinks. It registers analytics, the version checker, the router exposed as
 * both the navigator-side deeplink handler and UrlHandler, and the external intent launcher. The
 * feature deeplink handlers are bound as DeeplinkHandler so the router can collect them.
 */
package com.valvinex.deeplinks

import analytics.DeeplinkAnalytics
import app.deeplinks2.BankCardDeeplink
import app.uri.parseUri
import com.valvinex.IntentLauncher
import com.valvinex.arch.managers.navigator.DeeplinkHandler as DeeplinkNavigator
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.toDeeplink
import com.valvinex.base.domain.EventListener
import deeplinkapi.DeeplinkHandler
import deeplinkapi.UrlHandler
import deeplinks.visits.VisitHistoryDeeplinkHandler
import deeplinks.visits.VisitsDeeplinkHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

private val deeplinksModule = module {
    createDeeplinksModule()
}

private fun Module.createDeeplinksModule() {
    singleOf(::DeeplinkAnalytics)
    // AppVersionChecker gets the FileMetadata instance, whose path2 supplies the installed
    // version.
    single<DeepLinkMatcher> { AppVersionChecker(get()) }
    // The router asks every DeeplinkHandler bound in any module (each feature binds its own).
    single {
        // The factory lambda parses the string and converts it with the source, flag and event
        // name in the order the router passes them.
        DeeplinkRouter(
            get(), get(),
            { uri, source, handleUnrecognized, eventName -> uri.parseUri().toDeeplink(source, handleUnrecognized, eventName) },
            get(), get(), getAll<DeeplinkHandler>(),
        )
    } binds arrayOf(DeeplinkNavigator::class, UrlHandler::class)
    // The intents the deeplinks and screens open outside the app (browser, dialer, share, map).
    single { IntentLauncher(get(), get()) } binds arrayOf(MapNavigator::class, EventListener::class)
    // Each bind adds the handler to the list getAll<DeeplinkHandler>() gives the router.
    singleOf(::BrowserDeeplinkHandler) bind DeeplinkHandler::class
    singleOf(::BankCardDeeplink) bind DeeplinkHandler::class
    singleOf(::CallDeeplinkHandler) bind DeeplinkHandler::class
    singleOf(::VisitHistoryDeeplinkHandler) bind DeeplinkHandler::class
    singleOf(::VisitsDeeplinkHandler) bind DeeplinkHandler::class
}

fun getDeeplinksModule(): Module = deeplinksModule
