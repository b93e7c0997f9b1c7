/*
 * Names the slot-screen elements, such as buttons, doctor details and text labels, as enum
 * constants.
 */
package com.valvinex.slots.screens.slots.items

internal enum class UiIdentifier {
    ButtonSlot,
    ButtonSurcharge,
    Doctor,
    TextDay,
    TextDisclaimer,
    TextDoctorName,
    TextDoctorSpeciality,
    TextDoctorOnline,
    TextOnline,
    TextRating,
    TextToday,
    TextWeek,
}
