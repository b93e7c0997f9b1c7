/*
 * Couples search and reset commands with a PointNetwork results flow and the Unit
 * MutableSharedFlow returned by observeError.
 */
package com.valvinex.clinics.domain;

public interface ClinicSearchController {
    kotlinx.coroutines.flow.Flow<app.maps.network.PointNetwork> observeResults();

    void reset();

    kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> observeError();

    void search();
}
