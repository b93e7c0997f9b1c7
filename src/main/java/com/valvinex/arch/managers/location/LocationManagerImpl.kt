/*
 * Wraps a platform location source and caches its last answer in a state flow. Each time the app
 * state passes the Foreground filter, it requests updates and, if that returns true, fetches a
 * location. Observers of observeState therefore get a fresh point when the app returns to the
 * foreground. Direct calls to getLocation update the same cache.
 */
package com.valvinex.arch.managers.location

import appstate.PlatformAppStateManager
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
    appStateManager: PlatformAppStateManager,
    dispatchersProvider: DispatchersProvider
) : CoroutineScope,
    LocationProvider, LocationSettingsChecker {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.defaultDispatcher()

    private val location = MutableStateFlow<PointNetwork?>(null)

    private val handlers = HandlerManagerImpl()

    init {
        appStateManager.state
            .filter { it == AppState.Foreground }
            .conflate()
            .collect(this) {
                if (requestUpdates()) {
                    getLocation()
                }
            }
    }

    override suspend fun checkSettings(disableGms: Boolean) = platformLocationManager.checkSettings(disableGms)

    override suspend fun getLocation(): PointNetwork? {
        val answer = platformLocationManager.getLocation()
        // A null answer also overwrites the cached point.
        location.value = answer
        return answer
    }

    override suspend fun requestUpdates(): Boolean = platformLocationManager.requestUpdates()

    /**
     * Returns the mutable flow itself, which holds null until a location is first fetched.
     */
    override fun observeState() = location

}
