package bookingmodel

/**
 * The booked visit on the success screen: its time, and the clinic and address of a visit in
 * person or the message telling how an online doctor gets in touch.
 */
data class BookingInfo(
    val time: String,
    val clinicName: String?,
    val address: String?,
    val isOnline: Boolean,
    val message: String?,
)
