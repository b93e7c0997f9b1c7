package com.valvinex.galviVex.domain

import app.offers.ProductForSale

/** Fetches the products the patient may buy again and keeps them in the in-memory store. */
interface GetProductsForSaleUseCase {
    suspend operator fun invoke(): Result

    sealed interface Result {
        data class ProductsForSaleSuccess(val data: List<ProductForSale>) : Result
        data object ProductsForSaleEmpty : Result
    }
}
