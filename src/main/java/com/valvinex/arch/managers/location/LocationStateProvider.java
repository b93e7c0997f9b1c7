/*
 * Adds a StateFlow of the current point to the location settings checker.
 */
package com.valvinex.arch.managers.location;

public interface LocationStateProvider extends LocationSettingsChecker {
    kotlinx.coroutines.flow.StateFlow<app.maps.network.PointNetwork> observeState();
}
