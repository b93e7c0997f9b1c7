package com.valvinex.specialty.network

import com.valvinex.environment.domain.EnvironmentUrlProvider

class ResourcesUrlProvider(private val inMemoryApiUrlProvider: EnvironmentUrlProvider) :
    SpecialtyApi {

    override fun fetchSpecialties(
        isTelemed: Boolean?,
    ) = inMemoryApiUrlProvider.observeAppUrl {
        // Only isTelemed == true picks telemedUrl; false and null both use specialitiesUrl.
        if (isTelemed == true) it.telemedUrl else it.specialitiesUrl
    }
}
