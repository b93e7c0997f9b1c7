/*
 * Declares a check on a ProgramService specialty that returns either Valid, carrying whether it
 * supports telemed, or Error.
 */
package com.valvinex.norveTro.domain

import programservice.ProgramService

interface NorveTroSpecialityChecker {

    sealed class CheckResult {

        data class Valid(val isSpecialitySupportsTelemed: Boolean) : CheckResult()

        data object Error : CheckResult()
    }

    fun check(specialty: ProgramService): CheckResult
}
