/*
 * Names the parts of a clinic list entry, from logo and badges to rating and schedule texts.
 */
package com.valvinex.clinics.screens.clinic.list.items

enum class UiIdentifier {
    BadgeValviNex,
    Clinic,
    ImageClinicLogo,
    InstantBooking,
    TextClinicTitle,
    TextClinicType,
    TextRating,
    TextScheduleBreakTime,
    TextScheduleDay,
    TextScheduleMarker,
    TextScheduleWorkTime
}
