package app.visit.ui

import callbacks.Block

/**
 * Pairs the surcharge text with the action run when it is tapped.
 */
data class SurchargeUi(
    val surcharge: String,
    val onSurchargeClicked: Block
)
