/*
 * Enumerates identifiers for the comment input and for each confirmation screen text element.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

enum class UiIdentifier {
    InputComment,
    TextAddress,
    TextDateTime,
    TextResearch,
    TextTitleFiles,
    TextFiles,
    TextTitleAddress,
    TextTitleComment,
    TextTitleDateTime,
    TextTitleResearch
}
