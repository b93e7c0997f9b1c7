package com.valvinex.userProfile.network

import app.validation.Url2
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider

class InMemoryUserProfileUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : ProfileApi {
    override fun getApi(): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        // Uses resourceUrl from the environment; a lookup failure is returned as Left.
        return inMemoryApiUrlProvider.getResourcesEitherUrl { resourceUrl }
    }
}
