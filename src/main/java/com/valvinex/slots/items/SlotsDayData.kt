/*
 * The flags for one calendar day that SlotsDayItem copies onto the day's views.
 */
package com.valvinex.slots.items

import kotlinx.datetime.LocalDate

data class SlotsDayData(
    val date: LocalDate,
    val isActivated: Boolean,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
