package bookingmodel

/**
 * The doctor of the booked visit on the success screen.
 */
data class ReferralInfo(
    val photoUrl: String?,
    val name: String,
    val speciality: String,
)
