package com.valvinex.userProfile.network

import app.validation.Url as Url2
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider

class InMemoryUserProfileUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : ProfileApi {
    override fun getApi(): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        // Uses resourcesUrl from the environment; a lookup failure is returned as Left.
        return inMemoryApiUrlProvider.observeAppUrl { it.resourcesUrl }
    }
}
