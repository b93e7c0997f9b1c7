/*
 * Receives visibility notifications through onShown and onHidden, both without arguments.
 */
package com.valvinex.patients.domain;

public interface PatientsScreenListener {

	void onHidden();

	void onShown();
}
