package com.valvinex.norveTro.domain

import programservice.ProgramService

/**
 * checks what to do with a user that requested an appointment by a specialty
 */
interface SpecialtyAllowanceChecker {
    /**
     * A null specialty is accepted and means no specialty was chosen.
     */
    fun checkSpecialty(specialty: ProgramService?): SpecialtyCheckResult

    sealed class SpecialtyCheckResult {
        // invalid specialty was specified
        data object InvalidSpecialty : SpecialtyCheckResult()

        data object MakeDutyTherapistAppointmentSpecialty : SpecialtyCheckResult()

        /**
         * Holds the checked specialty and whether that specialty supports telemed.
         */
        data class SelectClinicAndDoctor(
            val specialty: ProgramService,
            val isSpecialtySupportsTelemed: Boolean,
        ) : SpecialtyCheckResult()
    }
}
