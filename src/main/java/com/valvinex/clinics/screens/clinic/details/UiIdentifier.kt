/*
 * Test-tag names for clinic details views; the about fragment uses Doctors and Schedule.
 */
package com.valvinex.clinics.screens.clinic.details

internal enum class UiIdentifier {
    Doctors,
    ImageLogo,
    TextClinicAddress,
    TextClinicTitle,
    TextClinicType,
    TextPatient,
    TextRating,
    Schedule,
}
