/*
 * Resolves two endpoint URLs through an EnvironmentUrlProvider, handing observeAppUrl a selector
 * that picks one field of EnvironmentResources. fetchProducts reads storeProductsUrl and
 * fetchCategories reads certificateActivationUrl. The provider's Either is returned unchanged.
 */
package com.valvinex.products.network

import com.valvinex.environment.domain.EnvironmentUrlProvider
import arrow.core.Either
import app.offers.EnvironmentResources
import app.validation.Url as Url2

internal class ApiUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider,
) : ProductNetworkApi {

    override fun fetchProducts(): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        return inMemoryApiUrlProvider.observeAppUrl(::selectFallbackUrl)
    }

    override fun fetchCategories(): Either<EnvironmentUrlProvider.UrlResult, Url2> {
        // Despite its name, this yields the certificate activation URL, which
        // ProductsRemoteApiImpl.activate posts to.
        return inMemoryApiUrlProvider.observeAppUrl(::selectPrimaryUrl)
    }

    private fun selectFallbackUrl(environmentResources: EnvironmentResources): String? {
        return environmentResources.storeProductsUrl
    }

    private fun selectPrimaryUrl(environmentResources: EnvironmentResources): String? {
        return environmentResources.certificateActivationUrl
    }
}
