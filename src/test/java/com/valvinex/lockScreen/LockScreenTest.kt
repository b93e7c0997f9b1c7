package com.valvinex.lockScreen

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.lockScreen.domain.LockCodeHandlerProvider
import com.valvinex.lockScreen.managers.LockManager
import com.valvinex.lockScreen.screens.lockScreen.LockScreenFragment2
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
import org.robolectric.Robolectric

/** J7 (a PIN is set up and stored) and J6 (the lock dialog over MainActivity takes the PIN). */
@RunWith(AppTestRunner::class)
class LockScreenTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun setUpPinIsStoredOnlyInItsEncryptedForm() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        koin.get<LockCodeHandlerProvider>().invoke().handleCode("2580")

        val stored = koin.get<LocalPrefs>().pinCode
        assertNotEquals("2580", stored)
        assertEquals(CryptoManager().encrypt("2580"), stored)
    }

    @Test
    fun lockDialogCountsAWrongPinAndUnlocksWithTheRightOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        koin.get<LockCodeHandlerProvider>().invoke().handleCode("1234")
        val lockState = koin.get<LockManager>().stateFlow as MutableStateFlow<Boolean?>
        lockState.value = true
        assertTrue(AppHarness.runUntil { dialog(activity)?.view?.findViewById<View>(R.id.numboard) != null })

        type(activity, "1111")
        assertTrue(AppHarness.runUntil { koin.get<LocalPrefs>().pinCodeFailsNumber == 1 })
        assertEquals(true, lockState.value)

        type(activity, "1234")
        assertTrue(AppHarness.runUntil { lockState.value == false && dialog(activity) == null })
        assertEquals(0, koin.get<LocalPrefs>().pinCodeFailsNumber)
    }

    private fun dialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("LockScreenDialogFragment") as? LockScreenFragment2

    private fun type(activity: MainActivity, code: String) {
        val root = dialog(activity)!!.requireView()
        code.forEach { digit ->
            val id = activity.resources.getIdentifier("button$digit", "id", activity.packageName)
            root.findViewById<View>(id)!!.performClick()
        }
        AppHarness.runUntil(500) { false }
    }
}
