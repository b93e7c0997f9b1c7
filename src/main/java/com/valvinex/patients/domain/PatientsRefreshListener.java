/*
 * Declares a single refresh callback with no arguments or result.
 */
package com.valvinex.patients.domain;

public interface PatientsRefreshListener {
	void refresh();
}
