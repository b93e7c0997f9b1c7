/*
 * Pairs a booking slot with its start time prepared for display.
 */
package com.valvinex.slots.items

import app.booking.slots.Slot
import app.datetime.BdLocalTime

data class SlotsTimeData(
    val slot: Slot,
    val time: BdLocalTime,
)
