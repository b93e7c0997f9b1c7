package com.valvinex.auth.network

import com.valvinex.environment.domain.EnvironmentUrlProvider

class ResourcesUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : AuthApi {
    override suspend fun getConfig() = inMemoryApiUrlProvider.getResourcesEitherUrl { resourcesUrl }

    override suspend fun refreshToken() = inMemoryApiUrlProvider.getResourcesEitherUrl { fallbackResourcesUrl }

    /**
     * Logout reads the user resources URLs; the other two calls read general resources URLs.
     */
    override suspend fun logoutRemote() = inMemoryApiUrlProvider.getUserResourcesEitherUrl { fronterLegalsUrl }
}
