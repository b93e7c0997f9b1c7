package com.valvinex.patients.domain;

import functions.Callback0;
import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.s_2;

/**
 * Exposes separate flows for favorites, loading and the patient list.
 */
public interface PatientsDataSource {
	s_2 getState();

	d_2 getFavoritesFlow();

	d_2 getLoadingFlow();

	d_2 getPatientsFlow();

	void loadPatient(String id, Callback0 callback);
}
