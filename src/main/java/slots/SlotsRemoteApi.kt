package slots

import app.booking.slots.BookingSlotRequest
import app.booking.slots.BookingSlotResponseData
import app.booking.slots.Slot
import app.datetime2.VisitDateTime
import arrow.core.Either

/**
 * The slots endpoints: the free slots of a period and booking one of them.
 */
interface SlotsRemoteApi {
    suspend fun scheduleSlots(
        startAt: VisitDateTime,
        intervalDays: Int,
        serviceUuid: String?,
        clinicUuid: String?,
        patientUuid: String?,
    ): Either<Error, List<Slot>>

    suspend fun bookSlot(bookingUrl: String, bookingSlotRequest: BookingSlotRequest): Either<Error, BookingSlotResponseData>

    sealed interface Error
}

/** The server answered with an error ([code] is its HTTP status), or gave no answer. */
open class ServerError(val message: String?, val code: Int? = null) : SlotsRemoteApi.Error

data object NoConnection : SlotsRemoteApi.Error

class BookingError(message: String?, code: Int? = null) : ServerError(message, code)

/** The patient has booked as many slots as allowed (HTTP 420); [message] joins the server's texts. */
class BookingLimitError(message: String, code: Int) : ServerError(message, code)

/** The slots URL is not known (no resources yet). */
data object SlotsUrlError : ServerError(null)
