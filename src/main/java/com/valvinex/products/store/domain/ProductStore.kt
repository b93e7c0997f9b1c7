package com.valvinex.products.store.domain

import app.store.product.StoreProduct
import arrow.core.Either

interface ProductStore {

    /**
     * Suspends while the store's products load; a Right may hold an empty list.
     */
    suspend fun loadProducts(): Either<Selection2, List<StoreProduct>>

    sealed interface Selection2 {
        /**
         * Singleton marker kind: every failure to load the store.
         */
        data object Unspecified : Selection2 {
            override fun toString(): String = "Unspecified"
        }
    }
}
