/*
 * Declares the state of a NorveTro booking: the chosen patient, a StoreState snapshot with clinic,
 * slot, specialty and flow type, and the specialty, doctor and telemedicine type given when a flow
 * is started.
 */
package com.valvinex.norveTro.domain

import clinics.Clinic
import com.valvinex.analytics.FlowType
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.patients.domain.models.FamilyPerson
import app.datetime2.VisitDateTime
import programservice.ProgramService
import app.booking.slots.Slot

interface NorveTroStore {
    /**
     * Every field is a var, so whoever holds a returned StoreState can change it in place.
     */
    data class StoreState(
        var address: String,
        var appointmentType: AppointmentType?,
        var clinic: Clinic?,
        var flowType: FlowType,
        var servicePeriodStartDate: VisitDateTime?,
        var specialty: ProgramService,
        var slot: Slot?,
    )

    fun getState(): StoreState

    /**
     * Returns a mutable list of whole StoreState snapshots, not bare slots.
     */
    fun getSlots(): MutableList<StoreState>

    fun buildState(): StoreState

    var patient: FamilyPerson

    /** The wizard's preselected specialty uuid and its display name, and whether it is online. */
    fun startFlow(
        creationSpecialtyId: String?,
        creationDoctorId: String?,
        telemedFlowType: TelemedFlowType,
    )

    fun updatePatient(patient: FamilyPerson)

    fun reset()

    val specialtyId: String?

    val doctorId: String?

    val telemedFlowType: TelemedFlowType
}
