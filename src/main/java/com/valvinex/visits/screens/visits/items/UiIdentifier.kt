/*
 * Names the clinic, date-time and price elements of a visit list item.
 */
package com.valvinex.visits.screens.visits.items

internal enum class UiIdentifier {
    ImageClinicLogo,
    TextClinicTitle,
    TextVisitDateTime,
    TextVisitPrice,
}
