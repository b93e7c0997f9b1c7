/*
 * Resolves the bookings URL by passing EnvironmentUrlProvider a resolver that reads resourcesUrl
 * from EnvironmentResources, and returns the provider's Either unchanged.
 */
package com.valvinex.valraNoBooking.network

import app.offers.EnvironmentResources
import arrow.core.Either
import app.validation.Url
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.environment.domain.EnvironmentUrlProvider.UrlResult

class ValraNoBookingUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : TestBookingFetcher {
    override suspend fun fetchBookings(): Either<UrlResult, Url> =
        inMemoryApiUrlProvider.observeAppUrl(::resolveResourcesUrl)

    /**
     * A null resourcesUrl is passed back unchanged.
     */
    private fun resolveResourcesUrl(resources: EnvironmentResources): String? =
        resources.resourcesUrl

}
