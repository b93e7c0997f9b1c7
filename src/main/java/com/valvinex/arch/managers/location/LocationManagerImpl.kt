package com.valvinex.arch.managers.location

import appstate.AppStateManager
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.base.domain.appState.AppState
import com.valvinex.base.utils.collect
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import app.maps.network.PointNetwork

/**
 * Location manager implementation
 */
internal class LocationManagerImpl(
    private val platformLocationManager: LocationSettingsChecker,
    appStateManager: AppStateManager,
    dispatchersProvider: DispatchersProvider
) : CoroutineScope,
    LocationProvider, LocationSettingsChecker {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.default

    /**
     * Stays null until the first successful getCurrentLocation call.
     */
    private val location = MutableStateFlow<PointNetwork?>(null)

    private val handlers = HandlerManagerImpl()

    init {
        // Each return to the foreground refreshes the location, but only when requestUpdates
        // reports true. Conflate drops foreground events that arrive while a refresh is still
        // running.
        appStateManager.observeState()
            .filter { it == AppState.Foreground }
            .conflate()
            .collect(this) {
                if (requestUpdates()) {
                    getCurrentLocation()
                }
            }
    }

    override suspend fun checkSettings(disableGms: Boolean) = platformLocationManager.checkSettings(disableGms)

    override suspend fun getCurrentLocation(): PointNetwork {
        val answer = platformLocationManager.getCurrentLocation()
        // Cached before returning so observeState subscribers receive the same point as the
        // caller.
        location.value = answer
        return answer
    }

    override suspend fun requestUpdates(): Boolean = platformLocationManager.requestUpdates()

    override fun observeState() = location

}
