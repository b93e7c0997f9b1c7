/*
 * Exercises the legacy sign-in against the backend in three ways: an auth deeplink with the right
 * password, the same link with a wrong one, and the login form filled in by hand. startApp builds
 * MainActivity and waits for onboarding, so each test starts from a known screen. Deeplinks go
 * straight to DeeplinkHandler.handleNow, while the form is reached by closing AuthFlowControl.
 * After a successful login, the SMS code is taken from the backend's lastSmsCode and the harness
 * finishes the PIN setup.
 */
package com.valvinex.auth.screens

import android.app.Application
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.legacyAuth
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.auth.domain.AuthFlowControl
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.auth.screens.login.LoginFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.verification.screens.VerificationFragment
import json.CallEventSource
import json.LocalPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * The legacy login screen, reached as the app's navigator opens it, signs in by phone and
 * password, then the SMS code and the PIN. The auth deeplink signs in at once through
 * the legacy welcome screen.
 */
@RunWith(AppTestRunner::class)
class LoginTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend object.
     */
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        // The app is pointed at the local backend and a network is announced, both before any
        // activity is built.
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        AppHarness.announceNetwork(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    private fun startApp(): NavHostFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The wait's result is not asserted. A slow start surfaces in the checks that follow.
        AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment }
        return host
    }

    @Test
    fun authDeeplinkSignsInAndOpensTheMainScreen() {
        // Fixes the SMS code to 0000 before the link is sent.
        backend.legacyAuth.fixedSmsCode = "0000"
        val host = startApp()
        // The phone is URL-encoded: %2B decodes to +, giving +79000000001. lockPassword 1234 is
        // the PIN that the link carries.
        val link = "valvinex://auth?phoneNumber=%2B79000000001&password=${backend.legacyAuth.password}&lockPassword=1234"
        // true only shows that the link was accepted. The sign-in's outcome is checked through the
        // destination and LoginManager.state.
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow(link, DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.mainContainerFragment })
        assertTrue(GlobalContext.get().get<LoginManager>().state.value)
    }

    /** A link whose password is wrong signs nothing in and stores no PIN. */
    @Test
    fun anAuthDeeplinkWithAWrongPasswordLeavesTheUserSignedOut() {
        val host = startApp()
        val link = "valvinex://auth?phoneNumber=%2B79000000001&password=wrong&lockPassword=1234"
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow(link, DeeplinkSource.Other, false, null))
        // The generic error line is expected here, not a field-specific one.
        val error = host.getString(R.string.error_something_wrong)
        assertTrue(AppHarness.runUntil { error in AppHarness.screenTexts(host.requireActivity()) })
        assertEquals(R.id.legacyWelcomeFragment, host.navController.currentDestination?.id)
        assertFalse(GlobalContext.get().get<LoginManager>().state.value)
        // An empty pinCode shows that the link's 1234 was not kept.
        assertEquals("", GlobalContext.get().get<LocalPrefs>().pinCode)
    }

    @Test
    fun anEmptyPhoneAndAWrongPasswordShowTheirErrorsAndTheRightOneSignsUp() {
        backend.user.passportNumber = "4510123456" // nothing left to fill in: the PIN follows the SMS code
        val host = startApp()
        // Closing the auth flow is what brings up LoginFragment here.
        GlobalContext.get().get<AuthFlowControl>().close()
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is LoginFragment && it.view != null } })
        // single() also asserts that there is exactly one LoginFragment.
        val screen = host.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single().binding
        assertTrue("the phone stands above the login button", AppHarness.standsAbove(screen.phone, screen.login))

        screen.password.input.setText(backend.legacyAuth.password)
        // The phone is still empty, so this tap should only flag the phone field.
        screen.login.performClick()
        assertTrue("phone error", AppHarness.runUntil { screen.phone.hasError() })

        // Typed digits take the phone mask.
        screen.phone.input.setText("9000000001")
        assertEquals("+7 (900) 000-00-01", screen.phone.input.text.toString())
        screen.password.input.setText("wrong")
        AppHarness.runFor(400) // the button takes one tap in 300 ms
        screen.login.performClick()
        assertTrue(AppHarness.runUntil { screen.otherErrorsTextView.visibility == View.VISIBLE })
        // The backend's rejection is shown in otherErrorsTextView, not on either field.
        assertEquals("Неверный телефон или пароль", screen.otherErrorsTextView.text.toString())

        screen.password.input.setText(backend.legacyAuth.password)
        AppHarness.runFor(400)
        screen.login.performClick()
        // Signed up: the session's tokens are kept (the SMS check comes next).
        assertTrue(AppHarness.runUntil { GlobalContext.get().get<CallEventSource>().parseRefreshToken().isRight() })

        // The SMS code, then the PIN setup, then the main container.
        assertTrue(AppHarness.runUntil { host.childFragmentManager.primaryNavigationFragment.let { it is VerificationFragment && it.view != null } })
        // The code view comes from the header binding, and the keypad from the same fragment's
        // binding.
        val code = (host.childFragmentManager.primaryNavigationFragment as VerificationFragment).binding.headerBinding.codeContainer.code
        assertTrue("the code stands above the keypad", AppHarness.standsAbove(code, (host.childFragmentManager.primaryNavigationFragment as VerificationFragment).binding.numboard))
        assertTrue(AppHarness.runUntil { backend.legacyAuth.lastSmsCode != null && code.isEnabled })
        // The whole code is appended at once, as the backend sent it.
        code.appendDigit(backend.legacyAuth.lastSmsCode!!)
        AppHarness.setPinAfterSignIn(host.requireActivity())
    }
}
