/*
 * Defines the contract for a product store screen. Subclasses publish a flow of ScreenState
 * values, each carrying the shared title Data, and get view callbacks for retry, product clicks,
 * store opening and shown products.
 */
package com.valvinex.products.store.presentation

import androidx.lifecycle.ViewModel
import arrow.core.NonEmptyList
import com.valvinex.uiComponents.screens.StatefulViewModel
import app.flow.CommonStateFlow
import app.store.product.StoreProduct

abstract class ProductsStoreViewModel : ViewModel() {

    sealed class ScreenState(open val data: Data) {

        data class Loading(override val data: Data) : ScreenState(data)

        /**
         * Success holds a NonEmptyList, so a result with no products has to be shown as Empty
         * instead.
         */
        data class Success(
            override val data: Data,
            val products: NonEmptyList<StoreProduct>
        ) : ScreenState(data)

        data class Empty(
            override val data: Data,
            val stateViewModel: StatefulViewModel
        ) : ScreenState(data)

        data class Failed(
            override val data: Data,
            val stateViewModel: StatefulViewModel
        ) : ScreenState(data)
    }

    data class Data(val title: String)

    abstract val state: CommonStateFlow<ScreenState>

    abstract fun onRetry()

    abstract fun onProductClick(position: Int, product: StoreProduct)

    abstract fun onStoreOpened()

    abstract fun onProductsShown(storeProducts: List<StoreProduct>)
}
