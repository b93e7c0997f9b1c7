/*
 * Supplies resource URLs by selecting fields of the in-memory app config through observeAppUrl and
 * returning the validated Url's string value. If the config is absent or the URL fails validation,
 * requireNotNull throws IllegalArgumentException instead of returning a value.
 */
package com.valvinex.environment.domain

import com.valvinex.HateosUrlsProvider

class ResourcesUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider,
) : HateosUrlsProvider {

    override suspend fun getResourcesUrl(): String {
        return requireNotNull(
            inMemoryApiUrlProvider.observeAppUrl { userResources -> userResources.impressionUrl }
                .getOrNull()
        )
            .value
    }

    override suspend fun getUserResourcesUrl(): String {
        return requireNotNull(
            inMemoryApiUrlProvider.observeAppUrl { userResources -> userResources.userMeUrl }
                .getOrNull()
        )
            .value
    }
}
