/*
 * Supplies the base API URL by selecting the guaranteeLettersUrl entry from the environment URL
 * provider.
 */
package com.valvinex.sellaNo.network

import arrow.core.Either
import app.validation.Url as Url2
import com.valvinex.environment.domain.EnvironmentUrlProvider

internal class ResourcesApiUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : SellaNoApiHolder {

    /**
     * A Left holds the provider's UrlResult in place of a URL.
     */
    override fun getApi(): Either<EnvironmentUrlProvider.UrlResult, Url2> =
        inMemoryApiUrlProvider.observeAppUrl { it.guaranteeLettersUrl }
}
