/*
 * Defines a callable that returns the current activation result, or ProductsInvalidState when no
 * usable result exists.
 */
package com.valvinex.products.domain

import app.activation.ActivationResult
import arrow.core.Either

interface ProductsStateProvider {

    operator fun invoke(): Either<ProductsState, ActivationResult>

    sealed interface ProductsState {
        data object ProductsInvalidState: ProductsState
    }
}
