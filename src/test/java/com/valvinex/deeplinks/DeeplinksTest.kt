/*
 * Checks that a deeplink gives the same result whether it goes through DeeplinkHandler.handleNow
 * or arrives as a VIEW intent delivered to the running MainActivity, and that a link given at
 * launch opens once the main container is up. screen reduces the app's state to one string: the
 * main graph's destination, the tab graph's destination, and the action and data of the next
 * activity started, taken from Robolectric's application shadow. openedBy opens a link, waits for
 * that string to change and records it. It then resets the app to the main tab and clears started
 * activities, so each link starts from the same home state.
 */
package com.valvinex.deeplinks

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import backend.StandInBackend
import backend.giveProgram
import backend.visits
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.screens.MainContainerFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * A valvinex link that reaches MainActivity as a VIEW intent, at the start or to the
 * running app, opens what the app's DeeplinkHandler (DeeplinkRouter, as Koin builds it with every
 * bound handler) opens for it; an unknown link shows the deeplink error dialog.
 */
@RunWith(AppTestRunner::class)
class DeeplinksTest {
    /**
     * Both are getters, so each use reads the current application context and Koin context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val router get() = GlobalContext.get().get<DeeplinkHandler>()
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Returns whether the router handled the link, passing Other as the source and no extra
     * arguments.
     */
    private fun handle(link: String) = router.handleNow(link, DeeplinkSource.Other, false, null)

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /**
     * Writes the hosts that browser and web_view links may open into the feature-flag preferences,
     * as one comma-separated string.
     */
    private fun whitelist(hosts: String) =
        GlobalContext.get().get<FeatureFlagsPreferences>().putString("deeplinkDomainWhiteList", hosts)

    /** The main graph's screen, the tab's screen under the main container, and an outside app started (not a permission request). */
    private fun screen(activity: MainActivity): String {
        val main = AppHarness.mainHost(activity)
        val tabs = (main.childFragmentManager.primaryNavigationFragment as? MainContainerFragment)
            ?.childFragmentManager?.findFragmentById(R.id.fragmentNavHost) as? NavHostFragment
        // Permission requests are taken off the queue first, so only an outside app started by the
        // link appears in the string.
        while (shadowOf(app).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") shadowOf(app).nextStartedActivity
        val started = shadowOf(app).peekNextStartedActivity()
        // Missing parts print as null. With no started activity the string ends in " null null",
        // which the call test checks.
        return "${main.navController.currentDestination?.displayName} ${tabs?.navController?.currentDestination?.displayName} ${started?.action} ${started?.data}"
    }

    /** Runs until the app leaves [home] and settles, tells where it is, and goes back to the main tab. */
    private fun openedBy(activity: MainActivity, home: String, open: () -> Unit): String {
        open()
        // Waits up to 20 s for the string to differ from home, then 1 s more so the screen settles
        // before it is read.
        AppHarness.runUntil(20_000) { screen(activity) != home }
        AppHarness.runFor(1000)
        val seen = screen(activity)
        // Started activities are cleared so that the next link's screen string does not see this
        // one's.
        shadowOf(app).clearNextStartedActivities()
        val main = AppHarness.mainHost(activity)
        // Pops back to the main container, keeping it on the stack, then selects the main tab, so
        // the next comparison starts from home.
        main.navController.popBackStack(R.id.mainContainerFragment, false)
        AppHarness.runFor(300)
        (main.childFragmentManager.primaryNavigationFragment as MainContainerFragment).binding.bottomNavigationView.selectedItemId = R.id.nav_main
        AppHarness.runFor(500)
        return seen
    }

    @Test
    fun linksSentToTheRunningAppOpenWhatTheRouterOpens() {
        backend.start()
        backend.giveProgram()
        AppHarness.signInForMainContainer(backend)
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        val activity = AppHarness.openMainContainerForLinks()
        // Whitelists the host that the web_view and browser links below point to.
        whitelist("docs.example.org")
        AppHarness.runFor(1000)
        // home is read only after the app has settled, because every result is compared against
        // it.
        val home = screen(activity)
        // The visit link uses the uuid of the backend's first visit.
        val links = listOf(
            "visit_history", "chat", "make_visit", "visit/${backend.visits[0].uuid}", "activate_certificate?certificate=SELF-2026",
            "doctor_at_home", "products_store", "bank_card", "medical_program", "vzr_policy", "medical_test_booking",
            "guarantee_letters", "web_view?link=https://docs.example.org/page", "browser?link=https://docs.example.org/a",
            "call?number=%2B74951234567",
        ).map { "valvinex://$it" }
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Each link is opened twice, by the router and by a new intent. Both must land in the same
        // state, that state must differ from home, and each assertion carries the link as its
        // message.
        val opened = links.map { link ->
            val byRouter = openedBy(activity, home) { assertTrue(link, handle(link)) }
            assertNotEquals(link, home, byRouter)
            assertEquals(link, byRouter, openedBy(activity, home) { instrumentation.callActivityOnNewIntent(activity, view(link)) })
            byRouter
        }
        // The call link comes last in the list and opens the dialer; %2B reaches the tel URI
        // decoded as +.
        assertTrue(opened.last().endsWith("${Intent.ACTION_DIAL} tel:+74951234567"))

        // An unknown link shows the deeplink error; a call link without a number opens no dialer.
        instrumentation.callActivityOnNewIntent(activity, view("valvinex://no_such_host"))
        val main = AppHarness.mainHost(activity).navController
        // The unknown host ends on the info dialog, whose title argument holds the deeplink error
        // title.
        assertTrue(AppHarness.runUntil { main.currentDestination?.id == R.id.infoDialog })
        assertEquals(app.getString(R.string.deeplink_error_title), main.currentBackStackEntry!!.arguments!!.getString("title"))
        instrumentation.callActivityOnNewIntent(activity, view("valvinex://call"))
        AppHarness.runFor(1000)
        // The last openedBy cleared started activities, so " null null" means the call link
        // without a number started nothing.
        assertTrue(screen(activity).endsWith(" null null"))
    }

    @Test
    fun aLinkThatStartsTheAppOpensItsScreenOnceTheAppIsOpen() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
        // The link is handed over with the launch intent rather than to the running app.
        val activity = AppHarness.openMainContainerForLinks(view("valvinex://visit_history"))
        val nav = AppHarness.mainHost(activity).navController
        assertTrue("${nav.currentDestination}", AppHarness.runUntil { nav.currentDestination?.id == R.id.medicalCardFragment })
    }

    @Test
    fun browserLinkOpensOnlyWhitelistedHosts() {
        whitelist("docs.example.org, help.example.org")

        // The whitelisted URL opens as a VIEW intent carrying the same URL, and
        // nextStartedActivity takes it off the queue.
        assertTrue(handle("valvinex://browser?link=https://docs.example.org/a"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://docs.example.org/a", opened.dataString)

        // A host off the list and a host nobody handles open nothing.
        assertFalse(handle("valvinex://browser?link=https://evil.example.com/a"))
        assertFalse(handle("valvinex://no_such_host"))
        // The queue is empty after the first intent was taken, so neither refused link started an
        // activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
