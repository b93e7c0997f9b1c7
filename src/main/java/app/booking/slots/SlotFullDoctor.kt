/*
 * Holds the doctor details attached to a slot; only name and work experience are non-null.
 */
package app.booking.slots

data class SlotFullDoctor(
    val uuid: String?,
    val fullName: String,
    val ratingFormatted: String?,
    val reviewsCountFormatted: String?,
    val workExperienceFormatted: String,
    val profileUrl: String?,
    val photo: String?,
)
