package com.valvinex.products.network

import com.valvinex.environment.domain.EnvironmentUrlProvider
import arrow.core.Either
import app.offers.EnvironmentResources
import app.validation.Url2

internal class ApiUrlProviderImpl(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider,
) : ProductNetworkApi {

    /**
     * The store products URL is read from the current environment resources on every call.
     */
    override suspend fun fetchProducts(): Either<EnvironmentUrlProvider.AppError, Url2> {
        return inMemoryApiUrlProvider.getResourcesEitherUrl(::selectFallbackUrl)
    }

    /**
     * Despite the name, this resolves the certificate activation URL that activateCertificate
     * posts to.
     */
    override suspend fun fetchCategories(): Either<EnvironmentUrlProvider.AppError, Url2> {
        return inMemoryApiUrlProvider.getResourcesEitherUrl(::selectPrimaryUrl)
    }

    private fun selectFallbackUrl(environmentResources: EnvironmentResources): String {
        return environmentResources.storeProductsUrl()
    }

    private fun selectPrimaryUrl(environmentResources: EnvironmentResources): String {
        return environmentResources.certificateActivationUrl()
    }
}
