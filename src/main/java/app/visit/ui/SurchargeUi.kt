/*
 * Pairs surcharge text with a click callback that takes a String.
 */
package app.visit.ui

data class SurchargeUi(
    val surcharge: String,
    val onSurchargeClicked: (String) -> Unit
)
