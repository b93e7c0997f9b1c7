package com.valvinex.openApp

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.valvinex.components.dialogs.DatePickerDialog
import kotlinx.datetime.LocalDate
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.legacyAuth
import backend.auth
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.StartScreen
import com.valvinex.components.views.CodeView
import com.valvinex.components.views.InputView
import com.valvinex.openApp.screens.smsConfirmation.SmsConfirmationFragment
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

/** The new sign-in flow (openApp) against the stand-in backend: the start flow, phone, SMS code, password and registration, then the PIN. */
@RunWith(AppTestRunner::class)
class SignInTest {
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

    private lateinit var host: NavHostFragment

    private fun <T : View> find(id: Int): T {
        AppHarness.runUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<T>(id) != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)!!
    }

    private fun at(destination: Int) = AppHarness.runUntil { host.navController.currentDestination?.id == destination }

    /** The app's start, then the sign-in at [startScreen], the phone entered and its SMS code. */
    private fun signInUpToTheCode(startScreen: StartScreen, phone: String): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment })
        GlobalContext.get().get<AuthNavigator>().navigate(startScreen)
        assertTrue(at(R.id.phoneInputFragment))
        find<InputView>(R.id.shortInput).input.setText(phone)
        find<View>(R.id.actionButton).performClick()
        assertTrue(at(R.id.smsConfirmationFragment))
        assertTrue(AppHarness.runUntil { backend.auth.lastSmsCode != null })
        return activity
    }

    private fun setPassword(password: String) {
        assertTrue(at(R.id.setPasswordFragment))
        // the password fields hide what is typed
        assertTrue(listOf(R.id.formInputTwo, R.id.formInputThree).all { find<InputView>(it).input.transformationMethod is PasswordTransformationMethod })
        find<InputView>(R.id.formInputTwo).input.setText(password)
        find<InputView>(R.id.formInputThree).input.setText(password)
        find<View>(R.id.actionButton).performClick()
        assertTrue(AppHarness.runUntil { GlobalContext.get().get<LoginManager>().isLoggedIn.value })
    }

    @Test
    fun resetPasswordThroughPhoneSmsCodeAndNewPassword() {
        // "Forgot the password" opens the flow at its reset-password start; the phone is
        // sent and the backend's code is asked for.
        val activity = signInUpToTheCode(StartScreen.ResetPassword, backend.user.phone)
        assertTrue(activity.getString(R.string.sms_code_sent, "").trim() in AppHarness.screenTexts(activity).joinToString())
        // The SMS code screen's look: the sent-code text, the code, its error, the timer and the new-code button
        // (with its words; hidden while the timer runs) stand one under another.
        val form = (host.childFragmentManager.primaryNavigationFragment as SmsConfirmationFragment).binding.form
        val column = with(form.codeContainer) { listOf(form.verificationTitle, code, errorView, timerTextView, resendCode) }
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
        column.filter { it.isShown }.zipWithNext { above, below -> assertTrue("$above over $below", top(above) + above.height <= top(below)) }
        assertTrue(form.codeContainer.resendCode.text.isNotBlank())

        // A wrong code shows the backend's error; the right one goes on to the password.
        val code = find<CodeView>(R.id.codeView)
        AppHarness.runUntil { code.isEnabled }
        code.appendDigit(if (backend.auth.lastSmsCode == "1111") "2222" else "1111")
        val error = find<TextView>(R.id.codeSubtitle)
        assertTrue(AppHarness.runUntil { error.text.isNotEmpty() && code.code.value.isEmpty() })
        code.appendDigit(backend.auth.lastSmsCode!!)

        // The new password, twice; it is set and the user is signed in.
        setPassword("Secret123")
        assertEquals("Secret123", backend.legacyAuth.password)
    }

    @Test
    fun aNewPhoneRegistersThePatient() {
        backend.user.passportNumber = "4510123456" // nothing left to fill in: the PIN follows the password
        val activity = signInUpToTheCode(StartScreen.RegistrationPhoneInput, "+7 (900) 111-22-33")
        val code = find<CodeView>(R.id.codeView)
        AppHarness.runUntil { code.isEnabled }
        code.appendDigit(backend.auth.lastSmsCode!!)

        // The form, with the birth date from its picker and the consent checked.
        assertTrue(at(R.id.patientRegistrationFragment))
        find<InputView>(R.id.scrollInputTwo).input.setText("Sidorova")
        find<InputView>(R.id.scrollInputFour).input.setText("Maria")
        (host.childFragmentManager.primaryNavigationFragment as DatePickerDialog.OnDateSelectedListener)
            .onDateSet(LocalDate(1985, 3, 2))
        AppHarness.runUntil { clickToggle(find(R.id.composeView)) }
        find<View>(R.id.actionButton).performClick()

        setPassword("Secret123")
        assertEquals(listOf("Maria", "Sidorova", "1985-03-02", "+79001112233"),
            with(backend.user) { listOf(firstName, lastName, birthDate, phone) })

        // The PIN, then the main container, from which Back leaves the app, not the sign-in.
        AppHarness.setPinAfterSignIn(activity as MainActivity)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("${host.navController.currentDestination}", activity.isFinishing)
    }

    /** A number of the right form that is no phone number shows the field's error. */
    @Test
    fun aNumberThatIsNoPhoneShowsTheFieldsError() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = AppHarness.mainHost(activity)
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.onboardingFragment })
        GlobalContext.get().get<AuthNavigator>().navigate(StartScreen.RegistrationPhoneInput)
        assertTrue(at(R.id.phoneInputFragment))
        val phone = find<InputView>(R.id.shortInput)
        phone.input.setText("000 000 00 00") // the mask makes it +7 (000) 000-00-00
        find<View>(R.id.actionButton).performClick()
        assertTrue(AppHarness.runUntil { phone.hasError() })
        assertTrue(activity.getString(R.string.error_wrong_phone) in AppHarness.screenTexts(activity))
        assertEquals(R.id.phoneInputFragment, host.navController.currentDestination?.id)
    }

    /** Clicks the first check box that [root] composes; false while none is there yet. */
    private fun clickToggle(root: View): Boolean {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsProperties.ToggleableState in it.config } ?: node.children.firstNotNullOfOrNull(::find)
        val owner = (root as? ViewGroup)?.getChildAt(0) as? ViewRootForTest ?: return false
        val box = find(owner.semanticsOwner.unmergedRootSemanticsNode) ?: return false
        box.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }
}
