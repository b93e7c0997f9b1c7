/*
 * Declares one no-argument invoke action that returns nothing at all.
 */
package com.valvinex.patients.domain;

public interface PatientsOnRefreshAction {
	void invoke();
}
