/*
 * Passes the selected patient's support phone to the dial listener, or Patient.defaultSupportPhone
 * when no patient is selected or its phone is null.
 */
package com.valvinex.patients.domain

import app.patient.policy.Patient
import com.valvinex.base.domain.ActionCallback
import com.valvinex.base.domain.EventListener

class PatientNavigator(
    private val dialNavigator: EventListener,
    private val patientInMemoryApi: PatientsStore,
) : ActionCallback {

    override fun invoke() {
        val patient = patientInMemoryApi.selectedPatient.getOrNull()
        dialNavigator.onEvent(patient?.supportPhone ?: Patient.defaultSupportPhone)
    }
}
