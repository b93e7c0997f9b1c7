/*
 * Loads the store products by calling the remote API on the IO dispatcher. A successful result
 * passes its product list straight through, and any failure becomes Unspecified, dropping the
 * original error.
 */
package com.valvinex.products.store.domain

import com.valvinex.products.domain.CertificateActivationRemoteApi
import json.DispatchersProvider
import app.store.product.StoreProduct
import arrow.core.Either
import kotlinx.coroutines.withContext

class GetStoreProductsUseCaseImpl(
    private val remoteApi: CertificateActivationRemoteApi,
    private val dispatchersProvider: DispatchersProvider
) : ProductStore {

    /**
     * Switching to io() here means callers need not choose a dispatcher themselves.
     */
    override suspend fun loadProducts(): Either<ProductStore.Selection2, List<StoreProduct>> = when (val result = withContext(dispatchersProvider.io()) { remoteApi.getStatus() }) {
        is Either.Right -> {
            Either.Right(result.value)
        }

        is Either.Left -> {
            Either.Left(ProductStore.Selection2.Unspecified)
        }
    }
}
