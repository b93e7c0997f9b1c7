/*
 * Supplies the clinics and booking API base URLs by observing the environment's app URL; both
 * methods currently pick its clinicsUrl field.
 */
package com.valvinex.clinics.network

import com.valvinex.environment.domain.EnvironmentUrlProvider

internal class ResourcesUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider,
) : ClinicsApiClients {

    override fun getClinicsApi() = inMemoryApiUrlProvider.observeAppUrl { it.clinicsUrl }

    override fun getBookingApi() = inMemoryApiUrlProvider.observeAppUrl { it.clinicsUrl }
}
