/*
 * Groups one day's slots by the doctor-and-service pair offering them.
 */
package com.valvinex.slots.screens.online

import kotlinx.datetime.LocalDate
import app.booking.slots.Slot

internal data class DaySchedule(
    val day: LocalDate,
    val slotsByDoctor: Map<DoctorWithService, List<Slot>>
)
