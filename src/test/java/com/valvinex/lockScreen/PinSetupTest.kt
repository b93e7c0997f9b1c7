/*
 * Runs the PIN setup screen through AppHarness for a user signed in to a StandInBackend. openSetup
 * opens the setup fragment and keeps the main nav host in host, so it must run before host is
 * read. enter types a code, waits 300 ms and checks the title the screen shows next. The tests
 * cover storing the PIN and keeping it across a restart, the lock screen with biometrics, a
 * program onboarding that follows the PIN, and a mismatch that starts over.
 */
package com.valvinex.lockScreen

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.offers.ProductForSale
import backend.StandInBackend
import backend.giveProgram
import com.valvinex.R
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.environment.domain.models.ProductStatus
import com.valvinex.environment.domain.models.ProductType
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.galviVex.domain.ProgramStore
import com.valvinex.components.views.CodeView
import com.valvinex.lockScreen.managers.LockManager
import com.valvinex.lockScreen.screens.lockScreenSetup.LockScreenSetupFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import crypto.CryptoManager
import json.LocalPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** A signed-in user who has not set a PIN is asked for one at the start, twice; the next start keeps it. */
@RunWith(AppTestRunner::class)
class PinSetupTest {
    private val backend = StandInBackend()
    private lateinit var host: NavHostFragment
    /**
     * Read from LocalPrefs on every access, so it always shows the stored value.
     */
    private val pinCode get() = GlobalContext.get().get<LocalPrefs>().pinCode

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun openSetup(): LockScreenSetupFragment {
        // Also sets host, which the assertions after setup rely on.
        val (activity, setup) = AppHarness.openPinSetup()
        host = AppHarness.mainHost(activity)
        return setup
    }

    /**
     * title is a string resource id; the check shows which step the setup screen moved to after
     * the code.
     */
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
            // No title check: a matching confirmation leaves the setup screen.
            binding.codeView.appendDigit("1234")
        }
        assertTrue(AppHarness.runUntil { host.navController.currentDestination?.id == R.id.mainContainerFragment })
        // Compares with encrypt("1234"), so the test relies on encrypt giving the same output for
        // the same PIN within a run.
        assertEquals(GlobalContext.get().get<CryptoManager>().encrypt("1234"), pinCode)
        // Stored salted and slow, not as the plain SHA-256 of 1234.
        assertNotEquals("03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4", pinCode)

        // The app closed and started again opens the main container (under the lock), with
        // no new PIN setup, and the PIN stays.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(host.requireActivity()), "controller").pause().stop().destroy()
        // A new main activity must go straight to the main container, not back to PIN setup.
        val (_, next) = AppHarness.startMainActivity()
        assertTrue("${next.navController.currentDestination}", AppHarness.runUntil { next.navController.currentDestination?.id == R.id.mainContainerFragment })
        assertEquals(GlobalContext.get().get<CryptoManager>().encrypt("1234"), pinCode)

        // With biometrics on, the lock screen's fingerprint key stands apart from its "Log out" key.
        GlobalContext.get().get<LocalPrefs>().isBiometricEnabled.value = true
        // Makes Robolectric's biometric manager report that authentication is possible, so the
        // lock screen can offer the fingerprint key.
        Shadow.extract<ShadowBiometricManager>(ApplicationProvider.getApplicationContext<Application>().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        (GlobalContext.get().get<LockManager>().stateFlow as MutableStateFlow<Boolean?>).value = true // locked, as after the delay
        // Looks the dialog up again on every call, because it appears only some time after the
        // lock state is set.
        val lock = { next.requireActivity().supportFragmentManager.findFragmentByTag("LockScreenDialogFragment") as? DialogFragment }
        // Waits until the "Log out" key is actually shown before reading the dialog's views.
        assertTrue(AppHarness.runUntil { lock()?.dialog?.findViewById<View>(R.id.leftButton)?.isShown == true })
        val keys = lock()!!.dialog!!.window!!.decorView
        assertTrue(AppHarness.standsAbove(keys.findViewById<View>(R.id.leftButton)!!, keys.findViewById<View>(R.id.fingerprintButton)!!))
        // The same PIN entered on the lock screen unlocks.
        keys.findViewById<CodeView>(R.id.codeView)!!.appendDigit("1234")
        // Entering the stored PIN must set the lock state to false.
        assertTrue(AppHarness.runUntil { GlobalContext.get().get<LockManager>().stateFlow.value == false })
    }

    /** After the PIN, a due medical program onboarding (a policy, the new ui, an option on sale) opens once. */
    @Test
    fun aDueProgramOnboardingOpensAfterThePin() {
        // The program, the reloaded user and the new UI flag are all set before the setup opens,
        // so the onboarding check after the PIN sees them.
        backend.giveProgram()
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<LoadUserUseCase>().invoke() }
        GlobalContext.get().get<FeatureFlagsPreferences>().putBoolean("isNewUiEnabled", true)
        with(openSetup()) {
            // Saves an unpaid option on sale while the setup is open, before the PIN is entered.
            GlobalContext.get().get<ProgramStore>().saveItems(listOf(ProductForSale("o-1", "Dentistry option", null,
                ProductType.OPTION, ProductStatus.NOT_PAID, null, null, null, "Buy", null)))
            enter("1234", R.string.lock_screen_confirm_pin)
            binding.codeView.appendDigit("1234")
        }
        assertTrue(AppHarness.runUntil(30_000) { host.navController.currentDestination?.id == R.id.galviVexOnboardingFragment })
        // The flag records that the onboarding was shown, so it doesn't open again.
        assertTrue(GlobalContext.get().get<LocalPrefs>().isGalviVexOnboardingLockScreenShown)
    }

    @Test
    fun aMismatchedConfirmationStartsOver() {
        with(openSetup()) {
            // 1234 asks for confirmation; 4321 doesn't match, so setup starts over; 5555 is then a
            // new first entry.
            enter("1234", R.string.lock_screen_confirm_pin)
            enter("4321", R.string.lock_screen_enter_new_pin)
            enter("5555", R.string.lock_screen_confirm_pin)
        }
        // After the mismatch nothing is stored and the setup screen stays open.
        assertEquals("", pinCode)
        assertEquals(R.id.lockScreenSetupFragment, host.navController.currentDestination?.id)
    }
}
