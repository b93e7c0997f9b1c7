/*
 * Maps a requested specialty to the next step of booking. A given specialty is checked by
 * NorveTroSpecialityChecker: Error becomes InvalidSpecialty, and Valid becomes
 * SelectClinicAndDoctor carrying the checker's telemedicine flag.
 */
package com.valvinex.norveTro.domain

import com.valvinex.norveTro.domain.SpecialtyAllowanceChecker.SpecialtyCheckResult.InvalidSpecialty
import com.valvinex.norveTro.domain.SpecialtyAllowanceChecker.SpecialtyCheckResult.MakeDutyTherapistAppointmentSpecialty
import com.valvinex.norveTro.domain.SpecialtyAllowanceChecker.SpecialtyCheckResult.SelectClinicAndDoctor
import programservice.ProgramService

class SpecialtyAllowanceCheckerImpl(
    private val specialityIsAllowedToMakeAppointment: NorveTroSpecialityChecker,
) : SpecialtyAllowanceChecker {
    /**
     * Every branch inside let returns a non-null result, so the elvis fallback is reached only
     * when specialty itself is null.
     */
    override fun checkSpecialty(specialty: ProgramService?) =
        specialty?.let {
            // The when is used as a value, so it compiles only while Error and Valid cover every
            // CheckResult.
            when (val r = specialityIsAllowedToMakeAppointment.check(it)) {
                NorveTroSpecialityChecker.CheckResult.Error ->
                    InvalidSpecialty

                is NorveTroSpecialityChecker.CheckResult.Valid ->
                    SelectClinicAndDoctor(it, r.isSpecialitySupportsTelemed)
            }
        }
            // no specialty chosen: the appointment goes to the duty therapist
            ?: MakeDutyTherapistAppointmentSpecialty
}
