/*
 * Publishes the device's current location: refresh launches a coroutine in the given scope that
 * checks location settings, reads a point and emits it to the flow from observeClinics. A failed
 * check or a null location ends without emitting.
 */
package com.valvinex.clinics.domain

import app.maps.network.PointNetwork
import com.valvinex.arch.managers.location.LocationStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RequestCurrentLocationUseCaseImpl(
    private val scope: CoroutineScope,
    private val locationManager: LocationStateProvider
) : ClinicListController {

    /**
     * A replay of one hands the last point to late collectors.
     */
    private val locationFlow = MutableSharedFlow<PointNetwork>(replay = 1)

    override fun observeClinics(): MutableSharedFlow<PointNetwork> {
        return locationFlow
    }

    override fun refresh() {
        scope.launch {
            if (!locationManager.checkSettings(true)) return@launch
            val point = locationManager.getLocation() ?: return@launch
            observeClinics().emit(point)
        }
    }
}
