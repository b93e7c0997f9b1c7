/*
 * Implements refresh by calling observeAppUrl on the environment URL provider, passing a selector
 * that takes resourcesUrl from the environment resources.
 */
package com.valvinex.mainScreen.domain

import app.offers.EnvironmentResources
import com.valvinex.environment.domain.EnvironmentUrlProvider

internal class ResourcesUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider,
) : MainScreenRefresher {

    override suspend fun refresh() = inMemoryApiUrlProvider.observeAppUrl { it.getResourcesEitherUrl() }

    private fun EnvironmentResources.getResourcesEitherUrl() = resourcesUrl
}
