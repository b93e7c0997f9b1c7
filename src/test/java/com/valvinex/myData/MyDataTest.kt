package com.valvinex.myData

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import backend.profile
import com.valvinex.components.views.InputView
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * My data shows the signed-in user's data; its email row opens the edit-email screen,
 * which sends a new address (the backend stores it, my data then shows it) and shows the shared
 * success screen; an invalid address is refused on the screen and never sent. On the edit-phone screen a new phone
 * number is sent and the SMS screen opens with its resend timer.
 */
@RunWith(AppTestRunner::class)
class MyDataTest {
    private val backend = StandInBackend()
    private lateinit var activity: AppCompatActivity
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInForMainContainer(backend) // nothing left to fill in: no passport screen comes up
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHarness.runUntil(30_000) { nav.currentDestination?.id != R.id.startFragment }
        nav.navigate(R.id.my_data_graph)
        check(AppHarness.runUntil { activity.findViewById<InputView>(R.id.email)?.input?.text?.isNotEmpty() == true })
    }

    /** Taps the my-data row [rowId] and waits for the edit screen's field [inputId]. */
    private fun open(rowId: Int, inputId: Int): InputView {
        activity.findViewById<InputView>(rowId)!!.performClick()
        check(AppHarness.runUntil { activity.findViewById<InputView>(inputId) != null })
        check(AppHarness.standsAbove(activity.findViewById(inputId)!!, activity.findViewById(R.id.actionButton)!!)) { "the field stands above the button" }
        return activity.findViewById(inputId)!!
    }

    @Test
    fun myDataShowsTheUsersData() {
        val texts = AppHarness.screenTexts(activity)
        assertTrue(backend.user.fullName in texts)
        assertTrue("anna@example.com" in texts)
        assertTrue(texts.toString(), texts.any { it.filter(Char::isDigit) == backend.user.phone.filter(Char::isDigit) })
    }

    @After
    fun tearDown() = backend.stop()

    private fun submit(email: String) {
        open(R.id.email, R.id.addressInput).input.setText(email)
        AppHarness.runFor(300)
        activity.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
    }

    @Test
    fun newEmailIsStoredAndTheSuccessScreenShown() {
        submit("new.mail@example.com")

        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.kmmSuccessFragment })
        assertEquals("new.mail@example.com", backend.user.email)
        assertTrue(AppHarness.runUntil { "Email changed" in AppHarness.screenTexts(activity) })
        // my data shows the new address
        nav.popBackStack(R.id.myDataFragment, false)
        assertTrue(AppHarness.runUntil { activity.findViewById<InputView>(R.id.email)?.input?.text?.toString() == "new.mail@example.com" })
    }

    @Test
    fun invalidEmailIsRefusedAndNotSent() {
        submit("not-an-email")
        AppHarness.runFor(500)

        assertEquals(R.id.editEmailFragment, nav.currentDestination?.id)
        assertEquals("anna@example.com", backend.user.email)
        assertTrue("Enter a valid email address" in AppHarness.screenTexts(activity))
    }

    @Test
    fun newPhoneIsSentAndItsVerificationStarted() {
        open(R.id.phone, R.id.paymentInput).input.setText("+79001234567")
        AppHarness.runFor(300)
        activity.findViewById<android.view.View>(R.id.actionButton)!!.performClick()

        assertTrue(AppHarness.runUntil { backend.profile.smsSent == 1 })
        assertEquals("+79001234567", backend.profile.pendingPhone)
        // the SMS screen asks for the code and counts down to the next one
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.verificationFragment })
        assertTrue(AppHarness.runUntil { backend.profile.smsSent == 2 && AppHarness.screenTexts(activity).any { it.startsWith("Новый код можно получить через") } })
        assertTrue("Что-то пошло не так" !in AppHarness.screenTexts(activity))
    }
}
