package app.booking.slots

import app.datetime2.VisitDateTime

/**
 * Price may be null, while doctor and start time are always present.
 */
data class Slot(
    val bookingUrl: String,
    val uuid: String,
    val startAt: VisitDateTime,
    val service: String,
    val fullDoctor: SlotFullDoctor,
    val price: PriceInfo?,
)
