/*
 * Pairs a refresh command with a MutableSharedFlow of PointNetwork values that callers can both
 * collect and emit into.
 */
package com.valvinex.clinics.domain;

public interface ClinicListController {
    kotlinx.coroutines.flow.MutableSharedFlow<app.maps.network.PointNetwork> observeClinics();

    void refresh();
}
