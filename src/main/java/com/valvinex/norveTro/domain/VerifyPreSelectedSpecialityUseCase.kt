/*
 * Contract for checking a preselected specialty. The result is invalid, none preselected so the
 * user must pick, or selected together with its telemed support flag.
 */
package com.valvinex.norveTro.domain

import programservice.ProgramService

interface VerifyPreSelectedSpecialityUseCase {
    suspend operator fun invoke(): SpecialtyCheckResult

    sealed class SpecialtyCheckResult {
        data object InvalidSpecialty : SpecialtyCheckResult()
        data object SelectSpecialty : SpecialtyCheckResult()
        data class SpecialtySelected(val specialty: ProgramService, val isSpecialtySupportsTelemed: Boolean) : SpecialtyCheckResult()
    }
}
