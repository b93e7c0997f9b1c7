package com.valvinex.environment.domain

import app.functional.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import app.offers.AuthorizedUserResources
import app.offers.EnvironmentResources
import app.offers.User
import app.offers.UserResources
import app.validation.Url2
import app.validation.UrlValidator

/**
 * Resolves URLs from in-memory stores on demand. A store that holds nothing yet yields
 * UrlNotAvailable.
 */
class InMemoryUrlResolver(
    private val resourcesInMemoryApi: ConfigStore,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val isUrlValid: UrlValidator,
) : EnvironmentUrlProvider {

    // Every failure, a missing or an invalid URL, is reported as UrlNotAvailable.
    private fun observeValidatedUrl(provider: () -> String?): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        return either {
            val rawUrl = provider()
            // A null from the store or the selector stops here, so Url2.create never receives
            // null.
            ensureNotNull(rawUrl) { EnvironmentUrlProvider.UrlResult.UrlNotAvailable }
            // Whatever error Url2.create reports is replaced by UrlNotAvailable in mapLeft.
            Url2.create(url = rawUrl, urlValidator = isUrlValid).bind()
        }.mapLeft { EnvironmentUrlProvider.UrlResult.UrlNotAvailable }
    }

    override fun getResourcesEitherUrl(urlProvider: (EnvironmentResources) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        // When getConfig() returns null, urlProvider is never called.
        return observeValidatedUrl { resourcesInMemoryApi.getConfig()?.let(urlProvider) }
    }

    override fun observeApiUrl(urlProvider: (User) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        return observeValidatedUrl { userResourcesInMemoryApi.getFeatures()?.let(urlProvider) }
    }

    override fun observeWebUrl(urlProvider: (UserResources) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        return observeValidatedUrl { userResourcesInMemoryApi.getEnvironment()?.let(urlProvider) }
    }

    override fun observeCdnUrl(urlProvider: (AuthorizedUserResources) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        return observeValidatedUrl { userResourcesInMemoryApi.getSettings()?.let(urlProvider) }
    }
}
