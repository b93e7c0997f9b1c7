/*
 * Starts MainActivity against a running StandInBackend, waits for the onboarding destination, then
 * has the AuthNavigator open the welcome start screen and checks its title and both buttons before
 * tapping the third expected string. setUp starts the backend and points the app at it before any
 * activity is built, and tearDown stops it after each test.
 */
package com.valvinex.openApp

import android.app.Application
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.StartScreen
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** The welcome screen of the sign-in flow, opened as the onboarding's last page opens it. */
@RunWith(AppTestRunner::class)
class WelcomeTest {
    private val backend = StandInBackend()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theWelcomeScreenShowsItsTitleAndSignInButtons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The AuthNavigator is used only after the start flow has reached onboarding, and this
        // first wait gets the longer limit of 30_000.
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment })
        GlobalContext.get().get<AuthNavigator>().navigate(StartScreen.Welcome)
        val expected = listOf(R.string.welcome_title, R.string.welcome_email_button, R.string.welcome_apple_button).map(activity::getString)
        assertTrue(AppHarness.runUntil {
            // The welcome fragment is looked for anywhere on the back stack, not only as the
            // current destination, and all three texts must be on screen at the same poll.
            host.navController.currentBackStack.value.any { it.destination.id == R.id.welcomeFragment } &&
                AppHarness.screenTexts(activity).containsAll(expected)
        })
        // the second button starts the registration at the phone input
        assertTrue(AppHarness.clickComposeText(activity, expected[2]))
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.phoneInputFragment })
    }
}
