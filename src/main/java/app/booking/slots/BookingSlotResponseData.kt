/*
 * Holds a booking result: the created visit and appeal identifiers plus a response code, every
 * field nullable.
 */
package app.booking.slots

import com.valvinex.slots.domain.models.BookingSlotResponseCode

data class BookingSlotResponseData(
    val visitUuid: String?,
    val appealUuid: String?,
    val telemedAppealUuid: String?,
    val code: BookingSlotResponseCode?,
)
