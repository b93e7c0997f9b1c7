/*
 * Carries a slot booking request: patient, service, notice and preferred time are required, while
 * doctor, clinic and contact method may be null.
 */
package app.booking.slots

import app.datetime2.VisitDateTime

data class BookingSlotRequest(
    val appealNotice: String,
    val doctor: String?,
    val doctorFk: String?,
    val patientUuid: String,
    val preferredDatetime: VisitDateTime,
    val preferredClinic: String?,
    val communicationMethod: String?,
    val service: String,
)
