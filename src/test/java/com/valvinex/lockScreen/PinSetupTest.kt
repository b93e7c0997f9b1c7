package com.valvinex.lockScreen

import androidx.navigation.fragment.NavHostFragment
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.lockScreen.screens.lockScreenSetup.LockScreenSetupFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import crypto.CryptoManager
import json.LocalPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** J7: a signed-in user who has not set a PIN is asked for one at the start, twice. */
@RunWith(AppTestRunner::class)
class PinSetupTest {
    private val backend = StandInBackend()
    private lateinit var host: NavHostFragment
    private val pinCode get() = GlobalContext.get().get<LocalPrefs>().pinCode

    @Before
    fun setUp() {
        backend.start()
        backend.user.passportNumber = "4510123456" // nothing left to fill in: the start goes on to the PIN
        AppHarness.signIn(backend)
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
    }

    @After
    fun tearDown() = backend.stop()

    private fun openSetup(): LockScreenSetupFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue("${host.navController.currentDestination}", AppHarness.runUntil(30_000) {
            host.childFragmentManager.primaryNavigationFragment.let { it is LockScreenSetupFragment && it.view != null }
        })
        AppHarness.runFor(300)
        return host.childFragmentManager.primaryNavigationFragment as LockScreenSetupFragment
    }

    private fun LockScreenSetupFragment.enter(code: String, title: Int) {
        binding.codeView.appendDigit(code)
        AppHarness.runFor(300)
        assertEquals(getString(title), binding.titleTextView.text.toString())
    }

    @Test
    fun thePinEnteredTwiceIsStoredAndTheMainScreenOpens() {
        with(openSetup()) {
            assertEquals(getString(R.string.lock_screen_enter_new_pin), binding.titleTextView.text.toString())
            enter("1234", R.string.lock_screen_confirm_pin)
            binding.codeView.appendDigit("1234")
        }
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.mainContainerFragment })
        assertEquals(CryptoManager().encrypt("1234"), pinCode)
    }

    @Test
    fun aMismatchedConfirmationStartsOver() {
        with(openSetup()) {
            enter("1234", R.string.lock_screen_confirm_pin)
            enter("4321", R.string.lock_screen_enter_new_pin)
            enter("5555", R.string.lock_screen_confirm_pin)
        }
        assertEquals("", pinCode)
        assertEquals(R.id.lockScreenSetupFragment, host.navController.currentDestination?.id)
    }
}
