/*
 * Keeps a selected patient family and a filter patient, reporting each as Either with
 * PatientNotFound on the left, and can be cleared; a flow streams patient results.
 */
package com.valvinex.patients.domain;

import com.valvinex.patients.domain.models.PatientFamily;

import arrow.core.Either;
import kotlinx.coroutines.flow.Flow;
import app.patient.policy.Patient;

public interface PatientsStore {
	void clear();

	Either<PatientNotFound, PatientFamily> getPatientState();

	Flow<Either<PatientNotFound, Patient>> getPatientsFlow();

	Either<PatientNotFound, Patient> getSelectedPatient();

	void selectPatient(PatientFamily family);

	void setFilter(Patient patient);
}
