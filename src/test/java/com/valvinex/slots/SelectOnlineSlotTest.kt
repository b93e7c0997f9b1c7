package com.valvinex.slots

import app.booking.slots.BookingSlotRequest
import app.booking.slots.Slot
import app.config.FamilySlot
import backend.StandInBackend
import backend.doctors
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.slots.screens.online.SlotsOnlineViewModel2
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import slots.ResourceProvider

/**
 * The online-slots screen's days and doctors, loaded for the flow's patient and specialty
 * from the stand-in backend (its doctors have slots from tomorrow on, none today).
 */
@RunWith(AppTestRunner::class)
class SelectOnlineSlotTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun loaded(): SlotsOnlineViewModel2 {
        // Only patientUuid, specialtyUuid and relationType carry data; the texts are empty and the
        // callbacks do nothing, because these tests read the view model directly.
        val handler = object : FamilySlot {
            override val name = ""
            override val title = ""
            override val caption = ""
            override val subtitle = ""
            override val description = ""
            override val hint = null
            override val buttonText = ""
            override val primaryParams: KmmBaseParams? = null
            override val secondaryParams: KmmBaseParams? = null
            override val relationType = FamilyPerson.RelationType.SELF_PATIENT
            override val isVisible = true
            override val patientUuid = backend.user.patientUuid
            override val specialtyUuid = backend.doctors.first().serviceUuid
            override fun dismiss() = Unit
            override fun bindSlot(slot: Slot, analyticParams: KmmBaseParams) = Unit
            override fun onPositionChanged(oldPosition: Int, newPosition: Int) = Unit
        }
        // parametersOf hands the handler and false to the view model's Koin definition, in that
        // order.
        val slots = GlobalContext.get().get<SlotsOnlineViewModel2> { parametersOf(handler, false) }
        slots.onGameClick(handler.specialtyUuid, handler.clinicUuid)
        // events is true while loading; runUntil runs the looper until it turns false or 30 s
        // pass, and the assertion fails on a timeout.
        assertTrue(AppHarness.runUntil { !slots.events.value })
        return slots
    }

    /**
     * filters gives a nullable map from doctor items to their slots; orEmpty turns null into an
     * empty map, so the callers can read keys and values directly.
     */
    private fun SlotsOnlineViewModel2.dayDoctors() = runBlocking { filters.first() }.orEmpty()

    @Test
    fun pickTheFirstFreeDayAndItsDoctors() = runBlocking {
        val slots = loaded()
        val days = slots.state.first()
        // Seven days are listed from today; day 0 is disabled because the backend has no slot
        // today, yet it starts out activated as the initial selection.
        assertEquals(7, days.size)
        assertFalse(days[0].isEnabled) // no slot today
        assertTrue(days[0].isActivated && days.drop(1).all { it.isEnabled })

        var noFreeDay = false
        // The assertions expect onBack to move the selection to the first enabled day and to run
        // its lambda only when no day is free; here day 1 qualifies, so the flag stays false and
        // selectedIndex becomes 1.
        slots.onBack { noFreeDay = true }
        assertFalse(noFreeDay)
        assertEquals(1, slots.selectedIndex)
        // The expected doctors are those sharing the first doctor's service; both sides are
        // compared as sets because the map's order is not checked.
        val therapists = backend.doctors.filter { it.serviceUuid == backend.doctors.first().serviceUuid }.map { it.name }
        assertEquals(therapists.toSet(), slots.dayDoctors().keys.map { it.doctor.fullName }.toSet())
    }

    @Test
    fun aDayWithoutSlotsCannotBeChosen() {
        val slots = loaded()
        val today = slots.categories[0]
        slots.onBack { }
        var refused = false
        // Choosing the disabled today through onSearch must run the refusal lambda and leave the
        // selection on day 1.
        slots.onSearch(today) { refused = true }
        assertTrue(refused)
        assertEquals(1, slots.selectedIndex)
    }

    @Test
    fun aBookedSlotIsGoneForTheNextUser() = runBlocking {
        val slots = loaded().apply { onBack { } }
        val slot = slots.dayDoctors().values.flatten().first()
        val repository = GlobalContext.get().get<ResourceProvider>()
        // book returns an Either, and isRight marks a successful booking; the request carries the
        // slot's doctor, the user's patient, the start time, the video-call method and the
        // service, with empty or null values in the other fields.
        assertTrue(repository.book(slot.bookingUrl, BookingSlotRequest("", slot.fullDoctor.uuid, null, backend.user.patientUuid, slot.startAt, null, CommunicationMethod.VIDEO_CALL.apiName, slot.service)).isRight())

        // loaded() starts a new load and waits for it, so the absence of the slot's uuid shows
        // that the backend no longer offers it.
        val next = loaded().apply { onBack { } }
        assertFalse(next.dayDoctors().values.flatten().any { it.uuid == slot.uuid })
    }
}
