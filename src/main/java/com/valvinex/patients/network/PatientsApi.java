/*
 * Declares suspending calls for favorite, full, summary and recent patient data, each taking a
 * Continuation and returning an Object.
 */
package com.valvinex.patients.network;

import kotlin.coroutines.Continuation;

public interface PatientsApi {
	Object getFavoritePatients(Continuation continuation);

	Object getPatients(Continuation continuation);

	Object getPatientsSummary(Continuation continuation);

	Object getRecentPatients(Continuation continuation);
}
