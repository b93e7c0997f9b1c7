package com.valvinex.myData

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.components.views.InputView
import com.valvinex.environment.domain.LoadUserUseCase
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
import org.robolectric.Robolectric

/**
 * J59: the edit-email screen of my data sends a new address, which the backend stores, and the
 * shared success screen follows; an invalid address is refused on the screen and never sent.
 */
@RunWith(AppTestRunner::class)
class EditEmailTest {
    private val backend = StandInBackend()
    private lateinit var activity: AppCompatActivity
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
        runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHarness.runUntil(20_000) { nav.currentDestination?.id != R.id.startFragment }
        nav.navigate(R.id.my_data_graph)
        check(AppHarness.runUntil { activity.findViewById<InputView>(R.id.addressInput) != null })
    }

    @After
    fun tearDown() = backend.stop()

    private fun submit(email: String) {
        activity.findViewById<InputView>(R.id.addressInput)!!.input.setText(email)
        AppHarness.runFor(300)
        activity.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
    }

    @Test
    fun newEmailIsStoredAndTheSuccessScreenShown() {
        submit("new.mail@example.com")

        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.kmmSuccessFragment })
        assertEquals("new.mail@example.com", backend.user.email)
        assertTrue(AppHarness.runUntil { "Email changed" in AppHarness.screenTexts(activity) })
    }

    @Test
    fun invalidEmailIsRefusedAndNotSent() {
        submit("not-an-email")
        AppHarness.runFor(500)

        assertEquals(R.id.editEmailFragment, nav.currentDestination?.id)
        assertEquals("anna@example.com", backend.user.email)
        assertTrue("Enter a valid email address" in AppHarness.screenTexts(activity))
    }
}
