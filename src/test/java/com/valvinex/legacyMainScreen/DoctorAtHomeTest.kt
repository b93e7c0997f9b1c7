package com.valvinex.legacyMainScreen

import backend.StandInBackend
import backend.p11
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.legacyMainScreen.screens.doctorAtHome.DoctorAtHomeViewModel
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

/**
 * J31: the doctor_at_home deeplink is known to the app's router; the request form sends the call
 * (patient, complaints, sick letter, the address from its fields) to the stand-in.
 */
@RunWith(AppTestRunner::class)
class DoctorAtHomeTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
        runBlocking { koin.get<LoadUserUseCase>().invoke() }
    }

    @After
    fun tearDown() = backend.stop()

    private fun form() = koin.get<DoctorAtHomeViewModel>().apply {
        city.value = "Moscow"; street.value = "Tverskaya 1"; apartment.value = "5"
        entrance.value = "2"; floor.value = "3"; complaints.value = "Fever"
    }

    @Test
    fun callIsSentFromTheForm() {
        assertTrue(koin.get<DeeplinkHandler>().isKnownDeeplink("valvinex://doctor_at_home"))
        form().apply { needSickLetter.value = false }.submit()

        assertTrue(AppHarness.runUntil { backend.p11.homeCalls.isNotEmpty() })
        val call = backend.p11.homeCalls.single()
        assertEquals(backend.user.patientUuid, call.patient)
        assertEquals("Fever", call.complaints)
        assertEquals(false, call.sickLetter)
        assertTrue(call.address, listOf("Moscow", "Tverskaya 1", "5", "2", "3").all { it in call.address })
    }

    @Test
    fun blankRequiredFieldIsAnErrorAndNothingIsSent() {
        val form = form().apply { floor.value = " " }
        form.submit()
        AppHarness.runFor(500)
        assertTrue(form.floorError.value.isNotEmpty())
        assertEquals("", form.cityError.value)
        assertTrue(backend.p11.homeCalls.isEmpty())
    }
}
