package com.valvinex.slots.items

/** The text a disclaimer row shows. */
data class DisclaimerData(val text: String)
