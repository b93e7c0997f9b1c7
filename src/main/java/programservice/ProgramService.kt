/*
 * Describes one program service and the appointment types it allows. hasTelemedAppointments checks
 * that list for TELEMED. EMPTY is a placeholder with blank strings, zero sort order, no feature
 * and no types.
 */
package programservice

import com.valvinex.specialty.domain.models.ProgramServiceAppointmentType
import com.valvinex.specialty.domain.models.ProgramServiceFeature

/**
 * Услуга в рамках программы ДМС / Именной прикрепленной клиники
 */
data class ProgramService(
    /**
     * UUID услуги
     */
    val uuid: String,
    val title: String,
    val sortOrder: Int,
    val feature: ProgramServiceFeature?,
    val supportedAppointmentTypes: List<ProgramServiceAppointmentType>,
) {

    fun hasTelemedAppointments(): Boolean {
        return supportedAppointmentTypes.contains(ProgramServiceAppointmentType.TELEMED)
    }

    companion object {
        val EMPTY = ProgramService("", "", 0, null, emptyList())
    }
}
