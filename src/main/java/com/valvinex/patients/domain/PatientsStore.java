package com.valvinex.patients.domain;

import com.valvinex.patients.domain.models.PatientFamily;

import arrow.core.Either;
import kotlinx.coroutines.flow.Flow;
import app.patient.policy.Patient;

/**
 * Clearing, selecting and filtering all act on the same store.
 */
public interface PatientsStore {
	void clear();

	Either getPatientState();

	Flow getPatientsFlow();

	Either getSelectedPatient();

	void selectPatient(PatientFamily family);

	void setFilter(Patient patient);
}
