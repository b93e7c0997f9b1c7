/*
 * Turns URL strings taken from in-memory stores into validated Url values. Each public method
 * reads one current snapshot from a store, applies the caller's selector to it, and passes the
 * lookup to observeValidatedUrl. observeAppUrl reads the config store, and the other three read
 * different getters of the user resources store. The result is a Url on success or
 * UrlNotAvailable.
 */
package com.valvinex.environment.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import app.offers.AuthorizedUserResources
import app.offers.EnvironmentResources
import app.offers.User
import app.offers.UserResources
import app.validation.Url
import app.validation.UrlValidator

class InMemoryUrlResolver(
    private val resourcesInMemoryApi: ConfigStore,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi,
    private val isUrlValid: UrlValidator,
) : EnvironmentUrlProvider {

    // Every failure, a missing or an invalid URL, is reported as UrlNotAvailable.
    private fun observeValidatedUrl(provider: () -> String?): Either<EnvironmentUrlProvider.UrlResult, Url> {
        // The either block stops at the first failure, so a null raw URL never reaches the parse
        // step.
        return either {
            val rawUrl = provider()
            // A null from the store or the selector stops here, so Url.parse never receives
            // null.
            ensureNotNull(rawUrl) { EnvironmentUrlProvider.UrlResult.UrlNotAvailable.instance }
            // Whatever error Url.parse reports is replaced by UrlNotAvailable in mapLeft.
            Url.parse(rawUrl, isUrlValid).bind()
        }.mapLeft { EnvironmentUrlProvider.UrlResult.UrlNotAvailable.instance }
    }

    override fun observeAppUrl(urlProvider: (EnvironmentResources) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url> {
        // If getConfig returns null, the selector is never called and the result is
        // UrlNotAvailable.
        return observeValidatedUrl { resourcesInMemoryApi.getConfig()?.let(urlProvider) }
    }

    override fun observeApiUrl(urlProvider: (User) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url> {
        // Same flow as observeAppUrl, but the selector receives the stored User from getFeatures.
        return observeValidatedUrl { userResourcesInMemoryApi.getFeatures()?.let(urlProvider) }
    }

    override fun observeWebUrl(urlProvider: (UserResources) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url> {
        return observeValidatedUrl { userResourcesInMemoryApi.getEnvironment()?.let(urlProvider) }
    }

    override fun observeCdnUrl(urlProvider: (AuthorizedUserResources) -> String?): Either<EnvironmentUrlProvider.UrlResult, Url> {
        return observeValidatedUrl { userResourcesInMemoryApi.getSettings()?.let(urlProvider) }
    }
}
