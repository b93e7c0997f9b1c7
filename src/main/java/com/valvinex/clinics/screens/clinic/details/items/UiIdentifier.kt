/*
 * Enumerates a single identifier value, AppointmentConfirmation.
 */
package com.valvinex.clinics.screens.clinic.details.items

enum class UiIdentifier {
    AppointmentConfirmation
}
