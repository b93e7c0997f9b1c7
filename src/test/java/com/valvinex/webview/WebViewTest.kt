package com.valvinex.webview

import android.app.Application
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J11: a web_view deeplink to a whitelisted host opens the app's web view screen on that url.
 */
@RunWith(AppTestRunner::class)
class WebViewTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun webViewLinkOpensThePageInTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController
        AppHarness.runUntil(20_000) { nav.currentDestination?.id != R.id.startFragment }

        val koin = GlobalContext.get()
        koin.get<FeatureFlagsPreferences>().putString("deeplinkDomainWhiteList", "docs.example.org")
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://web_view?link=https://docs.example.org/page", DeeplinkSource.Other, false, null))

        AppHarness.runUntil { nav.currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, nav.currentDestination?.id)
        AppHarness.runUntil { activity.findViewById<WebView>(R.id.webView) != null }
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://docs.example.org/page", shadowOf(webView).lastLoadedUrl)
    }
}
