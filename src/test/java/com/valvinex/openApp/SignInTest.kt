package com.valvinex.openApp

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.legacyAuth
import backend.p10
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.auth.domain.AuthNavigator
import com.valvinex.auth.domain.StartScreen
import com.valvinex.components.views.CodeView
import com.valvinex.components.views.InputView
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

/** The new sign-in flow (openApp) against the stand-in backend: J15 start flow, J16, J17, J18. */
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

    @Test
    fun resetPasswordThroughPhoneSmsCodeAndNewPassword() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val nav = host.navController
        fun <T : View> find(id: Int): T {
            AppHarness.runUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<T>(id) != null }
            return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)!!
        }
        fun at(destination: Int) = AppHarness.runUntil { nav.currentDestination?.id == destination }
        assertTrue(AppHarness.runUntil(20_000) { nav.currentDestination?.id == R.id.onboardingFragment })

        // "Forgot the password" of the sign-in opens the flow at its reset-password start.
        GlobalContext.get().get<AuthNavigator>().navigate(StartScreen.ResetPassword)
        assertTrue(at(R.id.phoneInputFragment))
        assertTrue(activity.getString(R.string.reset_password_input_phone_title) in AppHarness.screenTexts(activity))

        // J16: the phone, then continue; the backend sends a code and the SMS screen opens.
        find<InputView>(R.id.shortInput).input.setText(backend.user.phone)
        find<View>(R.id.actionButton).performClick()
        assertTrue(at(R.id.smsConfirmationFragment))
        assertTrue(AppHarness.runUntil { backend.p10.lastSmsCode != null })

        // J17: a wrong code shows the backend's error; the right one goes on to the password.
        val code = find<CodeView>(R.id.codeView)
        AppHarness.runUntil { code.isEnabled }
        code.appendDigit(if (backend.p10.lastSmsCode == "1111") "2222" else "1111")
        val error = find<TextView>(R.id.codeSubtitle)
        assertTrue(AppHarness.runUntil { error.text.isNotEmpty() && code.code.value.isEmpty() })
        code.appendDigit(backend.p10.lastSmsCode!!)
        assertTrue(at(R.id.setPasswordFragment))

        // J18: a new password, twice; it is set and the user is signed in.
        find<InputView>(R.id.formInputTwo).input.setText("Secret123")
        find<InputView>(R.id.formInputThree).input.setText("Secret123")
        find<View>(R.id.actionButton).performClick()
        val login = GlobalContext.get().get<LoginManager>()
        assertTrue(AppHarness.runUntil { login.isLoggedIn.value })
        assertEquals("Secret123", backend.legacyAuth.password)
    }
}
