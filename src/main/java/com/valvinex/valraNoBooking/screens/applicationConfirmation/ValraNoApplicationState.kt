/*
 * Immutable screen data: description, time-interval lines and address, each defaulting to empty.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

data class ValraNoApplicationState (
    val description: String = "",
    val timeIntervals: List<String> = listOf (),
    val address: String = ""
)
