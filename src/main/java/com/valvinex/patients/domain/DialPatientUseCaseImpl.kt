/*
 * On invoke, sends one phone number to the dial listener: the selected patient's ambulancePhone
 * when set, otherwise Patient.Factory.defaultSupportPhone, which is also used when no patient is
 * selected.
 */
package com.valvinex.patients.domain

import app.patient.policy.Patient
import com.valvinex.base.domain.EventListener

internal class DialPatientUseCaseImpl(
    private val patientInMemoryApi: PatientsStore,
    private val dialNavigator: EventListener
) : PatientsOnDismissAction {

    override fun invoke() {
        patientInMemoryApi.selectedPatient.fold(
            ifLeft = {
                dialNavigator.onEvent(Patient.Factory.defaultSupportPhone)
            }, ifRight = {
                dialNavigator.onEvent(it.ambulancePhone ?: Patient.Factory.defaultSupportPhone)
            })
    }
}
