package slotsstate

import app.booking.slots.Slot
import app.datetime2.LocalDate2

/** One day of the online-slots screen: whether it can be chosen, and its slots. */
data class DayState(
    val isEnabled: Boolean,
    val date: LocalDate2,
    val slots: List<Slot>,
)
