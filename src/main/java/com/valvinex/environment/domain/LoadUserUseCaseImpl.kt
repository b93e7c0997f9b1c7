/*
 * Loads the current user either from the remote API or from bootloader data, and both paths apply
 * the same update. The update writes the environment and features into the in-memory user
 * resources store, notifies every listener, and sends a result to the publisher. invoke moves to
 * the IO dispatcher and fetches from the URL given by the HATEOAS URL provider. It applies the
 * update only when the fetch succeeds.
 */
package com.valvinex.environment.domain

import arrow.core.Either
import com.valvinex.HateosUrlsProvider
import com.valvinex.base.domain.ResultListener
import com.valvinex.environment.network.RemoteUserApi
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import app.offers.BootloaderData
import app.offers.User
import app.offers.UserResources
import app.text.IdentityNameProvider

class LoadUserUseCaseImpl(
    private val remoteApi: RemoteUserApi,
    private val urlProvider: HateosUrlsProvider,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val listeners: List<LoadUserUseCase.UserListener>,
    private val dispatchersProvider: DispatchersProvider,
    private val publisher: ResultListener,
) : LoadUserUseCase, EnvironmentConfig.ApiEndpointConfig {

    /**
     * The store is written before listeners run, so a listener that reads the store sees this
     * user's values.
     */
    private fun user(user: User) {
        userResourcesInMemoryApi.setEnvironment(UserResources(fronterLegalsUrl = user.fronterLegalsUrl))
        userResourcesInMemoryApi.setFeatures(user)
        listeners.forEach { listener -> listener.onUserLoaded(user = user) }

        publisher.onResult(IdentityNameProvider.INSTANCE)
    }

    override suspend operator fun invoke(): Either<LoadUserUseCase.LoadUserResult, Unit> {
        return withContext(dispatchersProvider.io()) {
            // The update runs in onRight, so a failed fetch leaves the store and listeners
            // untouched and only the mapped error is returned.
            remoteApi.getUser(userUrl = urlProvider.getUserResourcesUrl())
                .mapLeft { userError ->
                    when (userError) {
                        is RemoteUserApi.UserError.Unspecified -> LoadUserUseCase.LoadUserResult.Unspecified(
                            exception = userError.exception,
                        )
                    }
                }
                .onRight { loadedUser -> user(user = loadedUser) }
                .map { Unit }
        }
    }

    /**
     * The bootloader path skips the network and applies the same update with the user embedded in
     * the bootloader data.
     */
    override fun onBootloaderLoaded(value: BootloaderData) {
        user(user = value.user)
    }
}
