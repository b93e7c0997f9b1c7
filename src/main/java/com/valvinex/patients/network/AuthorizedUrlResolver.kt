/*
 * Implements UrlProvider by reading values from the injected EnvironmentUrlProvider: the
 * authorized-resources URL is signChildDataConsentUrl from the CDN observation, and the resources
 * URL is resourcesUrl from the app observation.
 */
package com.valvinex.patients.network

import com.valvinex.environment.domain.EnvironmentUrlProvider
import app.offers.AuthorizedUserResources
import app.offers.EnvironmentResources
import unnamed.UrlProvider

class AuthorizedUrlResolver(private val inMemoryApiUrlProvider: EnvironmentUrlProvider)
    : UrlProvider {

    override suspend fun getAuthorizedResourcesUrl() = inMemoryApiUrlProvider.observeCdnUrl {
        with(it) { getUserAuthorizedResourcesUrl() }
    }

    override suspend fun getResourcesUrl() = inMemoryApiUrlProvider.observeAppUrl { it.resourcesUrlValue() }

    private fun AuthorizedUserResources.getUserAuthorizedResourcesUrl() = signChildDataConsentUrl

    private fun EnvironmentResources.resourcesUrlValue() = resourcesUrl
}
