package com.valvinex.norveTro.domain

import clinics.Clinic
import com.valvinex.analytics.FlowType
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents
import com.valvinex.patients.domain.models.FamilyPerson
import app.datetime2.VisitDateTime
import programservice.ProgramService
import app.booking.slots.Slot

interface NorveTroStore {
    /**
     * The fields are vars, so they can be edited in place. Equality and copy reflect their values
     * at the time of the call.
     */
    data class StoreState(
        var address: String,
        var appointmentType: NorveTroSharedAnalyticsEvents.AppointmentType?,
        var clinic: Clinic?,
        var flowType: FlowType,
        var servicePeriodStartDate: VisitDateTime?,
        var specialty: ProgramService,
        var slot: Slot?,
    )

    val state: StoreState

    fun buildState(): StoreState

    var patient: FamilyPerson?

    val slots: List<Slot>?

    fun startFlow(
        address: String,
        comment: String,
        flowType: TelemedFlowType,
    )

    fun reset()

    val comment: String?

    val flowType: TelemedFlowType

    val address: String?
}
