/*
 * Drives the product store screen. State starts as Loading with an empty title, and the init
 * coroutine fills in the resolved title. Each load keeps that Data while moving from Loading to
 * Failed, Empty or Success according to the ProductStore result. Product clicks log analytics and
 * open the product's deep link; the other callbacks only log analytics.
 */
package com.valvinex.products.store.presentation

import app.products.analytics.ProductClickEvent
import app.products.analytics.ProductShownEvent
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.toNonEmptyListOrNull
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ScreenView
import com.valvinex.products.domain.models.MR
import com.valvinex.products.store.domain.ProductStore
import com.valvinex.uiComponents.domain.EnumActionHandler
import com.valvinex.uiComponents.screens.ErrorStateViewModel
import app.flow.asCommonStateFlow

import deeplinkapi.UrlHandler as DeeplinkRouter
import json.DispatchersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.store.product.StoreProduct

internal class ProductsStoreViewModelImpl(
    private val getStoreProducts: ProductStore,
    private val showDeepLink: DeeplinkRouter,
    private val resourcesProvider: EnumActionHandler,
    private val analytics: AnalyticsFlowTracker,
    dispatchersProvider: DispatchersProvider
) : ProductsStoreViewModel() {

    /**
     * Built on first read, which happens when a load returns no products.
     */
    private val emptyStateViewModel: EmptyProductsStoreStateViewModel by lazy {
        EmptyProductsStoreStateViewModel(resourcesProvider, dispatchersProvider)
    }

    private val errorStateViewModel: ErrorStateViewModel by lazy {
        // Takes loadProducts as its retry action, so retrying from the error view reruns the same
        // load as onRetry.
        ErrorStateViewModel(resourcesProvider, this::loadProducts, dispatchersProvider)
    }

    /**
     * Holds an empty title until the init coroutine resolves the real one.
     */
    private val mutableState = MutableStateFlow<ScreenState>(ScreenState.Loading(data = Data("")))
    override val state = mutableState.asCommonStateFlow()

    init {
        viewModelScope.launch {
            val title = resourcesProvider.handle(MR.strings.products_store_title)
            mutableState.value = ScreenState.Loading(data = Data(title))
        }
    }

    private fun loadProducts() {
        viewModelScope.launch {
            // update copies the current Data, so the title survives while the state returns to
            // Loading.
            mutableState.update { screenState -> ScreenState.Loading(screenState.data) }

            val result = getStoreProducts.loadProducts()
            // Both helpers read Data from the current value, which is still the Loading state set
            // above.
            mutableState.value = when (result) {
                is Either.Left -> createFailedState(result.value)
                is Either.Right -> createLoadedState(result.value)
            }
        }
    }

    /**
     * Every error case maps to Failed with the one shared errorStateViewModel.
     */
    private fun createFailedState(error: ProductStore.Selection2) = when (error) {
        ProductStore.Selection2.Unspecified -> ScreenState.Failed(
            mutableState.value.data,
            errorStateViewModel
        )
    }

    private fun createLoadedState(products: List<StoreProduct>) =
        when (val nonEmptyAvailableProducts = products.toNonEmptyListOrNull()) {
            null -> ScreenState.Empty(mutableState.value.data, emptyStateViewModel)
            else -> ScreenState.Success(
                mutableState.value.data,
                nonEmptyAvailableProducts
            )
        }

    override fun onProductClick(position: Int, product: StoreProduct) {
        analytics.logEventWithParams(ProductClickEvent(position, product.slug))
        showDeepLink.handleUrl(product.deeplinkUrl)
    }

    override fun onRetry() {
        loadProducts()
    }

    override fun onStoreOpened() {
        analytics.logEventWithParams(ScreenView("store"))
    }

    override fun onProductsShown(storeProducts: List<StoreProduct>) {
        // Sends one event with the slugs of all shown products, in list order.
        analytics.logEventWithParams(ProductShownEvent(storeProducts.map { it.slug }))
    }
}
