package com.valvinex.patients.domain;

import com.valvinex.patients.domain.models.PatientFamily;

import app.functional.Either;
import kotlinx.coroutines.flow.d_2;
import app.patient.policy.Patient;

/**
 * Clearing, selecting and filtering all act on the same store.
 */
public interface PatientsStore {
	void clear();

	Either getPatientState();

	d_2 getPatientsFlow();

	Either getSelectedPatient();

	void selectPatient(PatientFamily family);

	void setFilter(Patient patient);
}
