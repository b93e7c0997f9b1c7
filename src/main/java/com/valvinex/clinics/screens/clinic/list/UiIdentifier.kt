/*
 * Names three controls: the location, map filter and speciality filter buttons.
 */
package com.valvinex.clinics.screens.clinic.list

enum class UiIdentifier {
    ButtonLocation,
    ButtonMapFilter,
    ButtonSpecialityFilter,
}
