/*
 * The two ways a program service appointment can take place.
 */
package com.valvinex.specialty.domain.models

enum class ProgramServiceAppointmentType {
    CLINIC, TELEMED
}
