/*
 * Declares a suspending lookup of patient details for a String id.
 */
package com.valvinex.patients.network;

import kotlin.coroutines.Continuation;

public interface PatientDetailsApi {
	Object getPatientDetails(String id, Continuation continuation);
}
