package slots

import app.booking.slots.BookingSlotRequest
import app.booking.slots.BookingSlotResponseData
import app.datetime2.VisitDateTime
import arrow.core.Either
import com.valvinex.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * The slots repository: the free slots, booking, and the bookings made, which other screens
 * (the visit history) reload on.
 */
interface ResourceProvider {
    val bookedEvents: Flow<Unit>

    fun slotsChanges(): Flow<Unit> = bookedEvents

    suspend fun getSlots(
        patientUuid: String,
        clinicUuid: String,
        visitDateTime: VisitDateTime,
        duration: Int,
        doctorUuid: String?
    ): ApiResult<*>

    suspend fun book(patientUuid: String, request: BookingSlotRequest): Either<SlotsRemoteApi.Error, BookingSlotResponseData>
}
