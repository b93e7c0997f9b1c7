/*
 * Drives location for the clinics list: results come from the location manager's state flow, while
 * a replayed error event marks that permission was not yet requested. A persisted flag decides at
 * construction whether to emit that event or start location updates; reset and search both set the
 * flag.
 */
package com.valvinex.clinics.domain

import com.valvinex.arch.managers.location.LocationStateProvider
import json.LocalPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ClinicsListLocationUseCaseImpl(
    private val scope: CoroutineScope,
    private val locationManager: LocationStateProvider,
    private val localPrefs: LocalPrefs,
) : ClinicSearchController {

    private val locationFlow = locationManager.observeState()
    /**
     * replay = 1 keeps the event emitted in init for collectors that subscribe later.
     */
    private val locationEvents = MutableSharedFlow<Unit>(replay = 1)

    init {
        if (!localPrefs.clinicsListLocationPermissionRequested) {
            observeError().tryEmit(Unit)
        } else {
            scope.launch {
                val requested = locationManager.requestUpdates()

                if (requested) {
                    locationManager.getLocation()
                }
            }
        }
    }

    override fun observeResults() = locationFlow

    override fun observeError() = locationEvents

    override fun reset() {
        scope.launch {
            val granted = locationManager.checkSettings(true)
            if (granted) {
                locationManager.getLocation()
            }
        }

        // The flag is set right away, before the launched settings check finishes.
        localPrefs.clinicsListLocationPermissionRequested = true
    }

    override fun search() {
        localPrefs.clinicsListLocationPermissionRequested = true
    }
}
