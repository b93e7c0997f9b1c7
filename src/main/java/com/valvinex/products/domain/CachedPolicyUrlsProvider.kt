/*
 * Reads the selected product from in-memory storage and returns it as Right only when it is a
 * successful activation result. Anything else is returned as Left with the invalid products state.
 */
package com.valvinex.products.domain

import app.activation.ActivationResult
import arrow.core.Either
import arrow.core.left
import arrow.core.right

class CachedPolicyUrlsProvider(
    private val inMemoryApi: ProductsSelection,
) : ProductsStateProvider {

    override fun invoke(): Either<ProductsStateProvider.ProductsState, ActivationResult> {
        // Any value that is not Success goes to the Left branch, whatever its type.
        return when (val result = inMemoryApi.getSelectedProduct()) {
            is ActivationResult.Success -> result.right()
            else -> ProductsStateProvider.ProductsState.ProductsInvalidState.left()
        }
    }
}
