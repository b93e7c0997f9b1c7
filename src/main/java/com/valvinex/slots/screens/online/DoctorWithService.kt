/*
 * Pairs a doctor with a service string, usable as a map key.
 */
package com.valvinex.slots.screens.online

import app.booking.slots.SlotFullDoctor

data class DoctorWithService(
    val doctor: SlotFullDoctor,
    val service: String
)
