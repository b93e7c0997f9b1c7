/*
 * Declares a suspending patient fetch and exposes a d_2 patients flow.
 */
package com.valvinex.patients.domain;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.d_2;

public interface PatientsFetcher {
	Object fetchPatients(Continuation continuation);

	d_2 getPatientsFlow();
}
