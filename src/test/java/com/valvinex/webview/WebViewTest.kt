package com.valvinex.webview

import com.valvinex.R
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppTestRunner
import com.valvinex.webview.screens.WebViewFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext

/**
 * J11: a web_view deeplink to a whitelisted host goes through the router and the web view manager
 * to the navigator as the web view screen's action, with the link as the screen's url.
 */
@RunWith(AppTestRunner::class)
class WebViewTest {
    @Test
    fun webViewLinkOpensThePageInTheApp() {
        val koin = GlobalContext.get()
        koin.get<FeatureFlagsPreferences>().putString("deeplinkDomainWhiteList", "docs.example.org")
        val router = koin.get<DeeplinkHandler>()

        assertTrue(router.handleNow("valvinex://web_view?link=https://docs.example.org/page", DeeplinkSource.Other, false, null))
        val action = (koin.get<NavigationEventSource>().events as StateFlow<*>).value as NavDirectionsAction
        assertEquals(R.id.action_global_webview, action.directions.actionId)
        assertEquals("https://docs.example.org/page", WebViewFragmentArgs.fromBundle(action.directions.arguments).url)

        assertFalse(router.handleNow("valvinex://web_view?link=https://evil.example.com/page", DeeplinkSource.Other, false, null))
    }
}
