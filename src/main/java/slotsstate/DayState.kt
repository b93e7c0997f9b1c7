package slotsstate

import app.booking.slots.Slot
import kotlinx.datetime.LocalDate

/** One day of the online-slots screen: whether it can be chosen, and its slots. */
data class DayState(
    val isEnabled: Boolean,
    val date: LocalDate,
    val slots: List<Slot>,
)
