package com.valvinex.legacyMainScreen

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import backend.StandInBackend
import backend.giveProgram
import backend.mainScreen
import backend.visits
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.legacyMainScreen.screens.doctorAtHome.DoctorAtHomeFragment
import com.valvinex.screens.MainContainerTest.Companion.host
import com.valvinex.screens.MainContainerTest.Companion.openMainContainer
import com.valvinex.screens.MainContainerTest.Companion.signInForMainContainer
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * In the started app the doctor_at_home deeplink opens the request form for a patient whose
 * program covers home calls; the form sends the call (patient, complaints, sick letter, the address
 * from its fields) to the stand-in and the success screen follows, whose OK returns to the main
 * container. An unpaid visit opens the debt.
 */
@RunWith(AppTestRunner::class)
class DoctorAtHomeTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()
    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        backend.start()
        signInForMainContainer(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** Gives the patient a program with home calls, with or without the unpaid visit, and starts the app. */
    private fun start(debt: Boolean) {
        if (!debt) backend.visits.removeAll { it.status == "waiting_for_payment" }
        backend.giveProgram()
        val slot = backend.user.activeSlot!!
        val types = JsonArray(listOf(JsonPrimitive("app"), JsonPrimitive("home_doctor")))
        backend.user.activeSlot = JsonObject(slot + ("programm" to JsonObject(slot["programm"]!!.jsonObject + ("supported_service_types" to types))))
        runBlocking { koin.get<LoadUserUseCase>().invoke() }
        activity = openMainContainer()
        nav = activity.host().navController
    }

    private fun openLink() =
        assertTrue(koin.get<DeeplinkHandler>().handleNow("valvinex://doctor_at_home", DeeplinkSource.Other, false, null))

    /** Opens the form by its deeplink and fills it, [floor] in the floor field. */
    private fun openAndFill(floor: String) {
        start(debt = false)
        openLink()
        assertTrue(AppHarness.runUntil(30_000) {
            activity.host().childFragmentManager.primaryNavigationFragment.let { it is DoctorAtHomeFragment && it.view != null }
        })
        val form = (activity.host().childFragmentManager.primaryNavigationFragment as DoctorAtHomeFragment).binding
        // The fields scroll above the call button, which stays on the screen.
        val bottom = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height }
        assertTrue(AppHarness.runUntil { AppHarness.isAbove(form.city, form.call) && bottom(form.call) <= form.root.rootView.height })
        form.city.input.setText("Moscow"); form.street.input.setText("Tverskaya 1"); form.apartment.input.setText("5")
        form.entrance.input.setText("2"); form.floor.input.setText(floor); form.complaints.input.setText("Fever")
        form.needSickLetter.isChecked = false
        form.call.performClick()
    }

    @Test
    fun linkOpensTheFormWhoseCallReachesTheBackend() {
        openAndFill(floor = "3")

        assertTrue(AppHarness.runUntil(30_000) { nav.currentDestination?.id == R.id.successFragment })
        val call = backend.mainScreen.homeCalls.single()
        assertEquals(backend.user.patientUuid, call.patient)
        assertEquals("Fever", call.complaints)
        assertEquals(false, call.sickLetter)
        assertTrue(call.address, listOf("Moscow", "Tverskaya 1", "5", "2", "3").all { it in call.address })
        // the heading "Request sent" stands over the line telling of the call back
        assertTrue(AppHarness.runUntil {
            AppHarness.screenTexts(activity).let { it.indexOf("Request sent") in 0 until it.indexOf("The clinic will call you back to confirm the visit") }
        })

        assertTrue(AppHarness.runUntil { AppHarness.clickComposeText(activity, "OK") })
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.mainContainerFragment })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun blankRequiredFieldIsShownAndNothingIsSent() {
        openAndFill(floor = " ")
        AppHarness.runFor(500)

        assertEquals(listOf("Fill in this field"), AppHarness.screenTexts(activity).filter { it == "Fill in this field" })
        assertEquals(R.id.doctorAtHomeFragment, nav.currentDestination?.id)
        assertTrue(backend.mainScreen.homeCalls.isEmpty())
    }

    @Test
    fun unpaidVisitOpensTheDebtInsteadOfTheForm() {
        start(debt = true)
        openLink()
        assertTrue(AppHarness.runUntil(30_000) { nav.currentDestination?.id == R.id.visitsDebtFragment })
        assertTrue(backend.mainScreen.homeCalls.isEmpty())
    }
}
