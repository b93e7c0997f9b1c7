/*
 * Exposes two endpoint sources by handing the environment provider a function that picks a URL
 * from the user or from the environment resources.
 */
package com.valvinex.galviVex.network

import com.valvinex.environment.domain.EnvironmentUrlProvider
import app.offers.EnvironmentResources
import app.offers.User

class ApiUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : ProgramEndpoints {

    override fun getPrimaryEndpoint() = inMemoryApiUrlProvider.observeApiUrl(::extractUserUrl)

    override fun getSecondaryEndpoint() = inMemoryApiUrlProvider.observeAppUrl(::extractResourcesUrl)

    private fun extractResourcesUrl(resources: EnvironmentResources): String? {
        return resources.resourcesUrl
    }

    private fun extractUserUrl(user: User): String? {
        // Yields null when the user has no patient or the patient has no active slot.
        return user.patient?.activeSlot?.programsCategoryInfoUrl
    }
}
