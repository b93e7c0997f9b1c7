/*
 * Loads account bootstrap data for an optional patient on the IO dispatcher and turns a remote
 * failure into EnvironmentConfig.Error.Failure. On success it fills the in-memory stores with the
 * child-data consent URL, resources and settings, then notifies each registered listener with the
 * loaded data. The same Either is returned unchanged, so callers also receive the BootloaderData.
 */
package com.valvinex.environment.domain

import arrow.core.Either
import app.offers.AuthorizedUserResources
import app.offers.BootloaderData
import com.valvinex.environment.network.AccountRemoteApi
import json.DispatchersProvider
import kotlinx.coroutines.withContext

internal class LoadAuthEnvironmentUseCaseImpl(
    private val remoteApi: AccountRemoteApi,
    private val resourcesInMemoryApi: ConfigStore,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val settingsInMemoryApi: StatusStore,
    private val dispatchersProvider: DispatchersProvider,
    private val listeners: List<EnvironmentConfig.ApiEndpointConfig>,
) : EnvironmentConfig {

    override suspend operator fun invoke(
        patientUuid: String?,
    ): Either<EnvironmentConfig.Error, BootloaderData> {
        return withContext(dispatchersProvider.io()) {
            // The when has a single branch, so every remote failure maps to Failure carrying the
            // original exception.
            val either = remoteApi.getAccount(patientUuid).mapLeft { outcome ->
                when (outcome) {
                    is AccountRemoteApi.Outcome.Unspecified -> EnvironmentConfig.Error.Failure(outcome.exception)
                }
            }
            either.onRight { config ->

                userResourcesInMemoryApi.setSettings(
                    AuthorizedUserResources(
                        signChildDataConsentUrl = config.user.patient?.signChildDataConsentUrl,
                    )
                )

                resourcesInMemoryApi.setConfig(config.resources)
                settingsInMemoryApi.setStatus(config.settings)

                // Listeners run only on success and only after all three stores are set.
                listeners.forEach { onEntryListener ->
                    onEntryListener.onBootloaderLoaded(config)
                }
            }
            either
        }
    }
}
