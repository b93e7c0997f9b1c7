/*
 * Describes one bookable slot: its start instant, service, doctor, booking URL and optional price.
 */
package app.booking.slots

import kotlinx.datetime.Instant

data class Slot(
    val bookingUrl: String,
    val uuid: String,
    val startAt: Instant,
    val service: String,
    val fullDoctor: SlotFullDoctor,
    val price: PriceInfo?,
)
