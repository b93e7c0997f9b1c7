/*
 * Mutable holder for appointment selections such as specialty, date-time, address, clinic
 * franchises, wizard path, telemedicine flags and communication method. Every property has a
 * default, so an empty instance can be created and filled in later.
 */
package norvetro.summary

import app.franchise.ClinicFranchisesUi
import com.valvinex.analytics.FlowType
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.norveTro.domain.TelemedFlowType
import com.valvinex.norveTro.model.WizardPath
import com.valvinex.slots.CommunicationMethod
import programservice.ProgramService

/**
 * Because all properties are var, the generated equals and hashCode follow current values, so an
 * instance mutated inside a hash-based collection may no longer be found.
 */
data class NorveTroSummary(
    var specialty: ProgramService = ProgramService.EMPTY,
    var intDateTimeHint: String = "",
    var intDateTime: String = "",
    var address: String = "",
    var clinicFranchises: ClinicFranchisesUi? = null,
    var path: WizardPath = WizardPath.HAS_SPECIALTY,
    var telemedFlowType: TelemedFlowType = TelemedFlowType.UNDEFINED,
    var slotConfirmCommunicationMethod: CommunicationMethod = CommunicationMethod.PHONE_CALL,
    var flowType: FlowType = FlowType.new_appointment,
    var appointmentType: AppointmentType? = null,
    var isTelemedSlot: Boolean = false,
    var isSpecialtySupportsTelemed: Boolean? = null,
) {

    /**
     * Assigns the date-time and its hint together, so the two fields are not updated separately.
     */
    fun setIntDateTimes(dateTime: String, dateTimeHint: String) {
        intDateTime = dateTime
        intDateTimeHint = dateTimeHint
    }

    /**
     * Replaces the generated toString so output starts with "Summary(" rather than the class name.
     */
    override fun toString(): String {
        return "Summary(specialty=$specialty, intDateTimeHint=$intDateTimeHint, " +
                "intDateTime=$intDateTime, address=$address, " +
                "clinicFranchises=$clinicFranchises, path=$path, " +
                "telemedFlowType=$telemedFlowType, " +
                "slotConfirmCommunicationMethod=$slotConfirmCommunicationMethod, " +
                "flowType=$flowType, appointmentType=$appointmentType, " +
                "isTelemedSlot=$isTelemedSlot, " +
                "isSpecialtySupportsTelemed=$isSpecialtySupportsTelemed)"
    }
}
