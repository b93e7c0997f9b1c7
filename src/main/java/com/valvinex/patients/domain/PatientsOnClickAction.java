/*
 * Declares one no-argument invoke action that returns nothing.
 */
package com.valvinex.patients.domain;

public interface PatientsOnClickAction {
	void invoke();
}
