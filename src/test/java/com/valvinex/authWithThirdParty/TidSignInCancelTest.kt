/*
 * Starts the third-party ID flow, taps its first button, and waits for the page to be launched. It
 * then hands the handler the redirect carrying error=access_denied, as the page would on cancel.
 * After two seconds it checks the destination, the backend's tidActivated record, and that
 * TokenProvider still returns the access token the backend held before the tap.
 */
package com.valvinex.authWithThirdParty

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import backend.StandInBackend
import backend.legacyAuth
import com.valvinex.R
import com.valvinex.TokenProvider
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The ID's page cancelled by the user: the flow stays on the welcome screen, shows no error and
 * asks the backend for nothing (no product is activated, the app's tokens stay).
 */
@RunWith(AppTestRunner::class)
class TidSignInCancelTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Depth-first search for the first Button in the view tree, in child order. Returns null when
     * there is none.
     */
    private fun View.button(): Button? = when (this) {
        is Button -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button() }
        else -> null
    }

    @Test
    fun aCancelledSignInStaysOnTheWelcomeScreen() {
        val (activity, host) = AppHarness.startMainActivity()
        host.navController.navigate(R.id.auth_with_third_party_graph)
        var signIn: Button? = null
        assertTrue(AppHarness.runUntil {
            AppHarness.screenTexts(activity).isNotEmpty() && activity.window.decorView.button().also { signIn = it } != null
        })
        val before = backend.currentAccessToken
        signIn!!.performClick()
        // Waits for the ID's page to be launched as an activity. The intent itself is not
        // inspected.
        assertTrue(AppHarness.runUntil { shadowOf(activity).nextStartedActivity != null })
        val redirect = "exampleapp://tauth/complete?error=access_denied"
        // The redirect carries only the error, with no code parameter.
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow(redirect, DeeplinkSource.Other, false, null))

        AppHarness.runFor(2_000)
        assertEquals(R.id.tidAuthWelcomeFragment, host.navController.currentDestination?.id)
        assertTrue(backend.legacyAuth.tidActivated.isEmpty())
        // getOrNull()!! fails the test if fetching the token fails.
        val token = runBlocking { GlobalContext.get().get<TokenProvider>().fetchToken() }.getOrNull()!!.token
        assertEquals(before, token.value)
    }
}
