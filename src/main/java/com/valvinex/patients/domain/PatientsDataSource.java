/*
 * Exposes patient data as a Boolean state flow plus flows of favorites, patient lists and single
 * patients, and loads one patient by String id, taking a callback.
 */
package com.valvinex.patients.domain;

import app.patient.policy.PatientLight;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface PatientsDataSource {
	StateFlow<Boolean> getState();

	Flow<CanSwitchPatientData> getFavoritesFlow();

	Flow<List<PatientLight>> getLoadingFlow();

	Flow<PatientLight> getPatientsFlow();

	void loadPatient(String id, Function0<Unit> callback);
}
