/*
 * Forces a fresh load of remote feature flags each time user properties change.
 */
package com.valvinex.arch.managers.remoteConfig

import com.valvinex.arch.managers.userPrperties.UserPropertiesSource
import com.valvinex.featureFlags.domain.FeatureFlags
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ReloadRemoteConfigOnUserPropertiesUpdateUseCase(
    private val remoteConfig: FeatureFlags,
    userPropertiesHandler: UserPropertiesSource,
    dispatchersProvider: DispatchersProvider,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.defaultDispatcher()

    init {
        // Collection starts at construction and runs for the scope's life. Every emission,
        // including the first, triggers forceReload, and the emitted values themselves are
        // ignored.
        launch {
            userPropertiesHandler.properties.collect {
                remoteConfig.forceReload()
            }
        }
    }
}
