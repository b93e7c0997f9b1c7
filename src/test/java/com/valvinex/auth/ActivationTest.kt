package com.valvinex.auth

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import backend.legacyAuth
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.domain.appStart.AppStartRepository
import com.valvinex.auth.domain.AuthFlowControl
import com.valvinex.auth.screens.activation.ActivationFragment
import com.valvinex.auth.screens.activation.SetPasswordFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import com.valvinex.verification.screens.VerificationFragment
import consent.ConsentDocument
import consent.ConsentDocuments
import legaldocuments.toLegalDocuments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** Activation (ValviNex id, passport symbols, phone) and its SMS verification screen, also the consent's. */
@RunWith(AppTestRunner::class)
class ActivationTest {
    private val backend = StandInBackend()
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        backend.start()
        backend.user.passportNumber = "4510124321" // on file: the activation asks for its last symbols
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        AppHarness.useLocalBackend(app)
        AppHarness.announceNetwork(app)
    }

    @After
    fun tearDown() = backend.stop()

    private inline fun <reified T : Fragment> screen(): T {
        assertTrue("${host.navController.currentDestination}", AppHarness.runUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.view != null } })
        AppHarness.runFor(500) // its click listeners are set once the screen's flows are collected
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** From the app's start to the activation screen (AppNavigator.finishFlow), the form sent. */
    private fun activate(passportSymbols: String): ActivationFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment })
        GlobalContext.get().get<AuthFlowControl>().finishFlow()
        return screen<ActivationFragment>().apply {
            assertTrue("the ID stands above the button", AppHarness.standsAbove(binding.valvinexId, binding.activate))
            binding.valvinexId.input.setText(backend.legacyAuth.valvinexId)
            binding.passport.input.setText(passportSymbols)
            binding.phone.input.setText(backend.user.phone)
            binding.activate.performClick()
        }
    }

    /** The activation sent, its SMS code entered and the new password accepted. */
    private fun activateAndSetPassword() {
        activate(backend.legacyAuth.passportLastSymbols)
        val code = screen<VerificationFragment>().binding.headerBinding.codeContainer
        assertTrue(AppHarness.runUntil { backend.legacyAuth.lastSmsCode != null && code.code.isEnabled })
        code.code.appendDigit(backend.legacyAuth.lastSmsCode!!)
        screen<SetPasswordFragment>().binding.apply {
            assertTrue("the password stands above the button", AppHarness.standsAbove(password, activate))
            // a password that breaks the rule gets a line naming the whole rule
            password.input.setText("secret123")
            confirmPassword.input.setText("secret123")
            activate.performClick()
            assertTrue(AppHarness.runUntil { AppHarness.screenTexts(host.requireActivity()).any { "8 символов" in it && "цифру" in it } })
            AppHarness.runFor(500) // the button takes one tap in 300 ms
            password.input.setText("NewPassw0rd")
            confirmPassword.input.setText("NewPassw0rd")
            activate.performClick()
        }
        assertTrue(AppHarness.runUntil { backend.legacyAuth.password == "NewPassw0rd" })
    }

    /** A user with a passport on file goes from the new password to the PIN setup and the main container. */
    @Test
    fun theRightSmsCodeLeadsToSetPasswordAndTheNewPasswordIsAccepted() {
        activateAndSetPassword()
        AppHarness.setPinAfterSignIn(host.requireActivity())
    }

    /** A user with no passport on file is asked for it after the new password; once it is sent, the PIN setup and the main container follow. */
    @Test
    fun aUserWithNoPassportSendsItAfterTheNewPasswordThenThePinFollows() {
        backend.user.passportNumber = null
        activateAndSetPassword()
        AppHarness.sendPassport(host) // the passport screen stays after the new password
        AppHarness.setPinAfterSignIn(host.requireActivity())
        assertEquals("4510123456", backend.user.passportNumber)
    }

    @Test
    fun aWrongSmsCodeShowsTheBackendsErrorAndStays() {
        activate(backend.legacyAuth.passportLastSymbols)
        val code = screen<VerificationFragment>().binding.headerBinding.codeContainer
        assertTrue(AppHarness.runUntil { backend.legacyAuth.lastSmsCode != null && code.code.isEnabled })
        code.code.appendDigit(if (backend.legacyAuth.lastSmsCode == "1111") "2222" else "1111")
        assertTrue(AppHarness.runUntil { (code.errorView as TextView).text.isNotEmpty() })
        assertEquals(R.id.verificationFragment, host.navController.currentDestination?.id)
    }

    /** A signed-in user who owes the consent confirms it at the start with its SMS code; the PIN setup follows. */
    @Test
    fun theConsentOwedAtTheStartIsConfirmedByItsCodeAndThePinFollows() {
        backend.user.medDataConsent = false
        AppHarness.signInAndLoadUser(backend)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = AppHarness.mainHost(activity)
        val code = screen<VerificationFragment>().binding.contentBinding.codeContainer // the consent's layout
        // the start is over (it opened nothing for a user who owes data); the code's screen goes on
        assertTrue(AppHarness.runUntil { (GlobalContext.get().get<AppStartRepository>().startFlow as StateFlow<Boolean>).value })
        assertTrue(AppHarness.runUntil { backend.legacyAuth.lastSmsCode != null && code.code.isEnabled })
        code.code.appendDigit(backend.legacyAuth.lastSmsCode!!)
        AppHarness.setPinAfterSignIn(activity)
        assertTrue(backend.user.medDataConsent)
    }

    /** Each link of the consent covers its document's text, also when a later document's placeholder comes first. */
    @Test
    fun eachConsentLinkCoversItsDocumentsTextInAnyPlaceholderOrder() {
        val consent = ConsentDocuments("Я соглашаюсь с \$license и \$personal_data", listOf(
            ConsentDocument("\$personal_data", "обработкой персональных данных", "https://example.org/personal-data/"),
            ConsentDocument("\$license", "условиями лицензионного соглашения", "https://example.org/license/"),
        )).toLegalDocuments()
        assertEquals(listOf("обработкой персональных данных", "условиями лицензионного соглашения"),
            consent.links().map { consent.text().substring(it.start(), it.end()) })
    }

    @Test
    fun passportSymbolsThatDoNotMatchStayOnTheActivationScreen() {
        // too few symbols: the line names as many as the check wants
        activate("55").apply {
            val line = getString(R.string.error_code_length)
            assertTrue(line, "${resources.getInteger(R.integer.activation_code_length)} символа номера паспорта" in line)
            assertTrue(AppHarness.runUntil { line in AppHarness.screenTexts(requireActivity()) })
            AppHarness.runFor(500) // the button takes one tap in 300 ms
            binding.passport.input.setText("9999")
            binding.activate.performClick()
        }
        AppHarness.runFor(2_000)
        assertEquals(R.id.activationFragment, host.navController.currentDestination?.id)
        assertEquals(null, backend.legacyAuth.lastSmsCode)
    }
}
