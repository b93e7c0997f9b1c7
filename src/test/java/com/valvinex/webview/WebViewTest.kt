package com.valvinex.webview

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import backend.StandInBackend
import com.valvinex.R
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.webview.screens.WebViewFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * A web_view link sent to the running app opens the web view screen with the link as its url
 * when the link's host is one of the whitelist's hosts; a host that only shares their suffix opens
 * nothing.
 */
@RunWith(AppTestRunner::class)
class WebViewTest {
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun webViewLinkOpensListedHostsInTheApp() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
        val activity = AppHarness.openMainContainerForLinks()
        GlobalContext.get().get<FeatureFlagsPreferences>().putString("deeplinkDomainWhiteList", "pages.drive-b.test; faq.drive-b.test")
        val nav = AppHarness.mainHost(activity).navController

        for (host in listOf("drive-b.test", "b.test", "faq.drive-b.test")) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("valvinex://web_view?link=https://$host/page"))
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link)
            AppHarness.runFor(300)
        }
        // The links are handled in turn: only the last one opened a page, on top of the main container.
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.webViewFragment })
        assertEquals(R.id.mainContainerFragment, nav.previousBackStackEntry?.destination?.id)
        assertEquals("https://faq.drive-b.test/page", WebViewFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).url)
    }

    /** A file the page makes in itself (a blob address) is no download and closes nothing; the page's next file downloads. */
    @Test
    fun aBlobAddressIsNoDownloadAndTheNextFileDownloads() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
        val activity = AppHarness.openMainContainerForLinks()
        GlobalContext.get().get<FeatureFlagsPreferences>().putString("deeplinkDomainWhiteList", "faq.drive-b.test")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("valvinex://web_view?link=https://faq.drive-b.test/page"))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link)
        assertTrue(AppHarness.runUntil { activity.findViewById<WebView>(R.id.webView) != null })
        val download = shadowOf(activity.findViewById<WebView>(R.id.webView)).downloadListener
        download.onDownloadStart("blob:https://faq.drive-b.test/3f2a", "", "attachment; filename=card.pdf", "application/pdf", 10)
        AppHarness.runFor(300)
        download.onDownloadStart("https://faq.drive-b.test/card.pdf", "", "attachment; filename=card.pdf", "application/pdf", 10)
        assertTrue(AppHarness.runUntil(5_000) { shadowOf(GlobalContext.get().get<DownloadManager>()).requestCount == 1 })
    }
}
