/*
 * Maps each state emitted by LocationStateProvider to a labelled debug string for the screen to
 * display.
 */
package com.valvinex.debugLibs.screens.debugInfo

import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.location.LocationStateProvider
import kotlinx.coroutines.flow.map

internal class DebugInfoViewModel(locationManager: LocationStateProvider) : BaseViewModel() {

    val locationFlow = locationManager
        .observeState()
        .map { "LocationManager::lastLocation = $it" }

}
