/*
 * Checks slot availability by taking the specialty uuid of the Clinic stored under handlerId and
 * asking the access checker with it.
 */
package app.clinics.slots

import clinics.ClinicSlotInfo
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.clinics.domain.ClinicAccessChecker

class HandlerSlotCheckerImpl(
    private val clinicHasSlotsForSpecialty: ClinicAccessChecker
) : ClinicsManager {
    override val handlerManager: HandlerManagerImpl = HandlerManagerImpl()

    override fun isSlotAvailable(clinic: ClinicSlotInfo, handlerId: String): Boolean {
        // Any null along the chain gives false; a stored handler of another type makes the cast
        // throw.
        return (handlerManager.peekHandler(handlerId) as Clinic?)?.specialty()?.uuid?.let {
            clinicHasSlotsForSpecialty.canAccess(clinic, it)
        } ?: false
    }
}
