package com.valvinex.slots

import app.booking.slots.BookingSlotRequest
import app.booking.slots.Slot
import arrow.core.Either
import backend.StandInBackend
import backend.slots
import backend.visits
import com.valvinex.slots.domain.models.BookingSlotResponseCode
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import slots.BookingError
import slots.BookingLimitError
import slots.SlotsRemoteApi

/**
 * The online slots' data path: the free online slots and booking one, through the app's slots remote API on
 * the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class SlotsRemoteApiTest {
    private val backend = StandInBackend()
    private lateinit var api: SlotsRemoteApi

    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.signIn(backend)
        val koin = GlobalContext.get()
        api = koin.get()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The cast to Either.Right fails the test with a ClassCastException when the API returns an
     * error.
     */
    private suspend fun freeSlots(): List<Slot> =
        (api.scheduleSlots(Clock.System.now(), 8, null, null, backend.user.patientUuid) as Either.Right).value

    private suspend fun book(slot: Slot) = api.bookSlot(
        slot.bookingUrl,
        BookingSlotRequest("", slot.fullDoctor.uuid, null, backend.user.patientUuid, slot.startAt, null, CommunicationMethod.VIDEO_CALL.apiName, slot.service),
    )

    @Test
    fun aBookedSlotIsGoneForTheNextUser() = runBlocking {
        val slot = freeSlots().first()
        // The slot's visit price must equal the price the backend stores for the same uuid.
        assertEquals(backend.slots.single { it.uuid == slot.uuid }.price, slot.price?.visitPrice)

        val booked = book(slot) as Either.Right
        assertEquals(BookingSlotResponseCode.SLOT_BOOKED, booked.value.code)
        assertTrue(backend.visits.any { it.uuid == booked.value.visitUuid })
        assertFalse(freeSlots().any { it.uuid == slot.uuid })

        // Booking the same slot again must come back as a Left holding a BookingError with code
        // 409.
        val again = (book(slot) as Either.Left).value as BookingError
        assertEquals(409, again.code)
    }

    @Test
    fun bookingPastTheLimitIsALimitError() = runBlocking {
        val slots = freeSlots()
        // The first two bookings succeed, so the third runs into the limit: a BookingLimitError
        // with code 420 and a non-empty message.
        assertTrue(book(slots[0]).isRight() && book(slots[1]).isRight())

        val error = (book(slots[2]) as Either.Left).value as BookingLimitError
        assertEquals(420, error.code)
        assertTrue(error.message!!.isNotEmpty())
    }
}
