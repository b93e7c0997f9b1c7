/*
 * Holds the current patient and patient family in two independent state flows. Reads come back as
 * Either, with PatientNotFound standing for null. setFilter and selectPatient each write one flow,
 * and clear resets both. getPatientsFlow emits a new Either whenever the patient value changes.
 */
package com.valvinex.patients.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.patient.policy.Patient
import com.valvinex.patients.domain.models.PatientFamily
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class PatientInMemoryApiImpl : PatientsStore {
    private var patientState = MutableStateFlow<Patient?>(null)
    private val patientDataState = MutableStateFlow<PatientFamily?>(null)

    override fun setFilter(patient: Patient?) {
        patientState.value = patient
    }

    override fun selectPatient(patientFamily: PatientFamily?) {
        patientDataState.value = patientFamily
    }

    override fun getSelectedPatient(): Either<PatientNotFound, Patient> {
        return patientState.value.toApiResult()
    }

    override fun getPatientsFlow(): Flow<Either<PatientNotFound, Patient>> {
        // StateFlow skips equal consecutive values, so setting an equal patient again emits
        // nothing new.
        return patientState.map { it.toApiResult() }
    }

    override fun getPatientState(): Either<PatientNotFound, PatientFamily> {
        // A stored null family reads back as PatientNotFound, matching the patient getters.
        return patientDataState.value?.right() ?: PatientNotFound.INSTANCE.left()
    }

    override fun clear() {
        patientState.value = null
        patientDataState.value = null
    }

    private fun Patient?.toApiResult(): Either<PatientNotFound, Patient> {
        return this?.right() ?: PatientNotFound.INSTANCE.left()
    }
}
