package com.valvinex.clinics.network

import com.valvinex.environment.domain.EnvironmentUrlProvider
import app.offers.EnvironmentResources

internal class ResourcesUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider,
) : ClinicsApiClients {

    /**
     * Both APIs come from the same provider and differ only in which EnvironmentResources property
     * is passed in.
     */
    override fun getClinicsApi() = inMemoryApiUrlProvider.getResourcesEitherUrl(EnvironmentResources::firstUrl)

    override fun getBookingApi() = inMemoryApiUrlProvider.getResourcesEitherUrl(EnvironmentResources::secondUrl)
}
