/*
 * Defines a suspending clinic-selection step that passes, breaks or skips.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom

interface SelectClinicChecker {
    enum class CheckResult {
        Passed, Break, Skipped
    }
    suspend fun check(): CheckResult
}
