package app.config

import app.booking.slots.Slot

/**
 * What a booking-success screen shows of the booked slot: registered in SlotsManager.handlers by
 * the flow that booked it.
 */
interface SlotsHandler {
    val status: String
    val title: String
    val placeName: String?
    val placeDetails: String?
    val isOnline: Boolean
    val onlineDetails: String?
    val slot: Slot?
    val location: String?
}
