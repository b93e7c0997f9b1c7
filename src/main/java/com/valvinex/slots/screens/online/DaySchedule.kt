package com.valvinex.slots.screens.online

import app.datetime2.LocalDate2
import app.booking.slots.Slot

/**
 * Map keys use DoctorWithService equality, so each doctor-and-service pair groups separately.
 */
internal data class DaySchedule(
    val day: LocalDate2,
    val slotsByDoctor: Map<DoctorWithService, List<Slot>>
)
