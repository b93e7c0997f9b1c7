/*
 * Fetches the general config on the IO dispatcher and stores its resources and the legals URL in
 * memory. The config itself is dropped by map { }, so callers only learn about success (Unit) or
 * failure.
 */
package com.valvinex.environment.domain

import arrow.core.Either
import app.offers.UserResources
import com.valvinex.environment.network.AccountRemoteApi
import json.DispatchersProvider
import kotlinx.coroutines.withContext

internal class LoadEnvironmentUseCaseImpl(
    private val remoteApi: AccountRemoteApi,
    private val resourcesInMemoryApi: ConfigStore,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val dispatchersProvider: DispatchersProvider,
) : LoadEnvironment {

    override suspend operator fun invoke(): Either<LoadEnvironment.Error, Unit> {
        return withContext(dispatchersProvider.io()) {
            // The stores are written in onRight, so a failure leaves them untouched; mapLeft then
            // wraps the exception in LoadEnvironment.Error.Failure.
            remoteApi.getConfig()
                .onRight { config ->
                    resourcesInMemoryApi.setConfig(config.resources)
                    userResourcesInMemoryApi.setEnvironment(
                        UserResources(
                            fronterLegalsUrl = config.user.fronterLegalsUrl,
                        )
                    )
                }
                .mapLeft { outcome ->
                    when (outcome) {
                        is AccountRemoteApi.Outcome.Unspecified -> LoadEnvironment.Error.Failure(outcome.exception)
                    }
                }
                .map { }
        }
    }
}
