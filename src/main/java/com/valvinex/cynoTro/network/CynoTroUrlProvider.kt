/*
 * Supplies the VZR URLs by passing extractor functions to EnvironmentUrlProvider. Both card URLs
 * come from the user's active slot program, and the base URL comes from the environment resources.
 */
package com.valvinex.cynoTro.network

import com.valvinex.environment.domain.EnvironmentUrlProvider
import app.offers.EnvironmentResources
import app.offers.User

internal class CynoTroUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider,
) : VzrUrlProvider {
    override fun newCardUrl() =
        inMemoryApiUrlProvider.observeApiUrl(::extractUserEitherSecondaryUrl)

    override fun baseUrl() =
        inMemoryApiUrlProvider.observeAppUrl(::extractResourcesEitherUrl)

    override fun tiedCardUrl() =
        inMemoryApiUrlProvider.observeApiUrl(::extractUserEitherUrl)

    /**
     * A null patient, active slot or program makes the result null instead of throwing.
     */
    private fun extractUserEitherUrl(user: User): String? {
        return user.patient?.activeSlot?.program?.vzrBuyUrl
    }

    private fun extractUserEitherSecondaryUrl(user: User): String? {
        return user.patient?.activeSlot?.program?.vzrBuyWithNewCardUrl
    }

    private fun extractResourcesEitherUrl(resources: EnvironmentResources): String? {
        return resources.vzrUrl
    }
}
