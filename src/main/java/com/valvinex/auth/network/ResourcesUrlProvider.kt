/*
 * Implements AuthApi by having each method observe one environment URL, chosen by a selector
 * lambda on the provider's URL data.
 */
package com.valvinex.auth.network

import com.valvinex.environment.domain.EnvironmentUrlProvider

class ResourcesUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : AuthApi {
    override suspend fun getConfig() = inMemoryApiUrlProvider.observeAppUrl { it.authUrl }

    override suspend fun refreshToken() = inMemoryApiUrlProvider.observeAppUrl { it.loginUrl }

    /**
     * Reads from observeWebUrl, where the other two use observeAppUrl.
     */
    override suspend fun logoutRemote() = inMemoryApiUrlProvider.observeWebUrl { it.fronterLegalsUrl }
}
