package com.valvinex.deeplinks

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * J4 and J12: a deeplink string goes through the app's DeeplinkHandler (DeeplinkRouter, as Koin
 * builds it with every bound handler) to the handler of its host, which opens an outside app.
 */
@RunWith(AppTestRunner::class)
class DeeplinksTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val router get() = GlobalContext.get().get<DeeplinkHandler>()

    private fun handle(link: String) = router.handleNow(link, DeeplinkSource.Other, false, null)

    @Test
    fun browserLinkOpensOnlyWhitelistedHosts() {
        GlobalContext.get().get<FeatureFlagsPreferences>().putString("deeplinkDomainWhiteList", "docs.example.org, help.example.org")

        assertTrue(handle("valvinex://browser?link=https://docs.example.org/a"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://docs.example.org/a", opened.dataString)

        // A host off the list and a host nobody handles open nothing.
        assertFalse(handle("valvinex://browser?link=https://evil.example.com/a"))
        assertFalse(handle("valvinex://no_such_host"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun callLinkOpensTheDialer() {
        assertTrue(handle("valvinex://call?number=%2B74951234567"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+74951234567", dial.dataString)
        assertFalse(handle("valvinex://call"))
    }
}
