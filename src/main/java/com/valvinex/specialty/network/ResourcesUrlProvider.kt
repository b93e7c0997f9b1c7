package com.valvinex.specialty.network

import com.valvinex.environment.domain.EnvironmentUrlProvider

class ResourcesUrlProvider(private val inMemoryApiUrlProvider: EnvironmentUrlProvider) :
    SpecialtyApi {

    override fun fetchSpecialties(
        isTelemed: Boolean?,
    ) = inMemoryApiUrlProvider.getResourcesEitherUrl {
        // Only isTelemed == true picks telemedUrl; false and null both use url.
        if (isTelemed == true) telemedUrl else url
    }
}
