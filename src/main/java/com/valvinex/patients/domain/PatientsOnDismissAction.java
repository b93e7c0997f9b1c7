/*
 * Declares a single no-argument invoke action with no result.
 */
package com.valvinex.patients.domain;

public interface PatientsOnDismissAction {
	void invoke();
}
