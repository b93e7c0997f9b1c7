/*
 * Implements PatientsApi by picking URLs from the EnvironmentUrlProvider. Three methods read a URL
 * from the user's patient section in the API observation, and one reads relativesUrl from the app
 * observation.
 */
package com.valvinex.patients.network

import com.valvinex.environment.domain.EnvironmentUrlProvider
import app.offers.EnvironmentResources
import app.offers.User

class PatientUrlResolver(private val inMemoryApiUrlProvider: EnvironmentUrlProvider)
    : PatientsApi {

    override suspend fun getPatients() = inMemoryApiUrlProvider.observeApiUrl { it.userEitherUrlPrimary() }

    override suspend fun getFavoritePatients() = inMemoryApiUrlProvider.observeAppUrl { it.resourcesEitherUrl() }

    override suspend fun getRecentPatients() = inMemoryApiUrlProvider.observeApiUrl { it.userEitherUrlTertiary() }

    override suspend fun getPatientsSummary() = inMemoryApiUrlProvider.observeApiUrl { it.userEitherUrlSecondary() }

    /**
     * Each User helper returns null when the user has no patient section, so these URLs are
     * nullable.
     */
    private fun User.userEitherUrlPrimary(): String? = patient?.changeEmailUrl

    private fun User.userEitherUrlSecondary(): String? = patient?.changePersonalDataUrl

    private fun User.userEitherUrlTertiary(): String? = patient?.changePhoneUrl

    private fun EnvironmentResources.resourcesEitherUrl() = relativesUrl
}
