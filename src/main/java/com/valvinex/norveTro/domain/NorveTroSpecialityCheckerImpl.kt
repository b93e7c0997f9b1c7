/*
 * Accepts a specialty only when the SpecialtyContext check passes and, in an ONLINE telemed flow,
 * the specialty also has telemed appointments; a Valid result carries that telemed flag.
 */
package com.valvinex.norveTro.domain

import programservice.ProgramService
import specialties.SpecialtyContext

class NorveTroSpecialityCheckerImpl(
    private val isNorveTroSupported: SpecialtyContext,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
) : NorveTroSpecialityChecker {

    // Online flow requires the specialty to support telemed
    private val Boolean.isSupported
        get() = isNorveTroSupported() && (kmmNorveTroStateHolder.telemedFlowType != TelemedFlowType.ONLINE || this)

    override fun check(specialty: ProgramService): NorveTroSpecialityChecker.CheckResult {
        val hasTelemedAppointments = specialty.hasTelemedAppointments()

        // E.g. a specialty with no telemed appointments gives Valid(false) in a non-ONLINE flow
        // but Error in ONLINE; a failing context check gives Error either way.
        return if (hasTelemedAppointments.isSupported) {
            NorveTroSpecialityChecker.CheckResult.Valid(
                isSpecialitySupportsTelemed = hasTelemedAppointments
            )
        } else {
            NorveTroSpecialityChecker.CheckResult.Error
        }
    }
}
