/*
 * Holds the visit flow's store states as a stack. The bottom entry is created up front and is
 * never removed, so getState always has an entry to return. buildState pushes a copy of the top
 * entry and reset pops it. The flow-level fields for patient, specialty, doctor and telemed type
 * live outside the stack and are set by startFlow and updatePatient.
 */
package com.valvinex.norveTro.domain

import com.valvinex.analytics.FlowType
import com.valvinex.patients.domain.models.FamilyPerson
import programservice.ProgramService

class KmmNorveTroStateHolder : NorveTroStore {
    // init stack state and add it as base
    private val states = mutableListOf(
        NorveTroStore.StoreState(
            "",
            null,
            null,
            FlowType.new_appointment,
            null,
            ProgramService.EMPTY,
            null
        )
    )

    /**
     * Reading patient before updatePatient has been called throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var patient: FamilyPerson
    override var specialtyId: String? = null
    override var doctorId: String? = null
    override var telemedFlowType: TelemedFlowType = TelemedFlowType.UNDEFINED

    override fun getState(): NorveTroStore.StoreState = states.last()

    /**
     * Returns the live list rather than a copy, so callers see every later push and pop.
     */
    override fun getSlots(): MutableList<NorveTroStore.StoreState> = states

    override fun buildState(): NorveTroStore.StoreState {
        val state = getState().copy()
        states.add(state)
        return state
    }

    /**
     * Pops the top entry. The base entry is never popped.
     */
    override fun reset() {
        if (states.size > 1) {
            states.removeLast()
        }
    }

    override fun startFlow(
        creationSpecialtyId: String?,
        creationDoctorId: String?,
        telemedFlowType: TelemedFlowType
    ) {
        specialtyId = creationSpecialtyId
        doctorId = creationDoctorId
        this.telemedFlowType = telemedFlowType
    }

    override fun updatePatient(patient: FamilyPerson) {
        this.patient = patient
    }
}
