/*
 * Declares a suspending fetch of patient details that takes a callback.
 */
package com.valvinex.patients.domain;

import functions.Callback0;
import kotlin.coroutines.Continuation;

public interface PatientDetailsFetcher {
	Object fetchPatientDetails(Callback0 callback, Continuation continuation);
}
