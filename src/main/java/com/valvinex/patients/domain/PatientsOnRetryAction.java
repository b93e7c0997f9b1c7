/*
 * Declares a single invoke action taking no arguments and returning nothing.
 */
package com.valvinex.patients.domain;

public interface PatientsOnRetryAction {
	void invoke();
}
