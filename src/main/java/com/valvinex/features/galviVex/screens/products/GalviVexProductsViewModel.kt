/*
 * Loads the products for sale, maps them to UI models and publishes them together with banners, an
 * error state and click handling. Products are loaded at start-up, on refresh and after a payment
 * success screen. Tapping an OPTION product opens its URL in a modal web view tagged with
 * paymentResultTag. The payment handler registered for that tag calls navigateIfSucceeded, which
 * opens a success screen tagged with successTag, and the handler registered for that tag loads the
 * products again.
 */
package com.valvinex.features.galviVex.screens.products

import androidx.navigation.navOptions
import app.banner.BannerItemData
import app.galvivex.Product
import app.galvivex.analytics.ProfileAdditionalProgramClick
import app.galvivex.analytics.ProfileAdditionalProgramShownParams
import app.offers.ProductForSale
import com.valvinex.ApiResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.utils.collectItemIds
import com.valvinex.banners.utils.handleBannerClick
import com.valvinex.banners.utils.toDelegateItems
import com.valvinex.banners.view.BannerClickType
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.models.ProductType
import com.valvinex.galviVex.domain.GetProductsForSaleUseCase
import com.valvinex.galviVex.domain.ProgramSupplier
import com.valvinex.payment.managers.PaymentUrlHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.Ids
import resources.Strings
import webview.WebViewManager
import webview.WebViewUrlHandler

internal class GalviVexProductsViewModel(
    private val getProductsForSaleUseCaseFactory: ProgramSupplier,
    private val webViewManager: WebViewManager,
    paymentUrlHandler: PaymentUrlHandler,
    private val bannersUseCase: BannerLocalDataSource,
    private val userResourcesInMemoryApi: EnvironmentCache,
) : BaseViewModel() {

    /**
     * Replays the last emitted list, so late collectors and getScreenShownParams see the current
     * products; only successful loads emit.
     */
    val productsFlow = MutableSharedFlow<List<Product>>(replay = 1)
    val screenState = MutableStateFlow<ApiResult.Error?>(null)

    /**
     * Built from the banner source for the top placement, with productsFlow passed in as a second
     * input.
     */
    val banners = bannersUseCase.observeBanners(BannerPlaceSlug.galvivex_list_top, productsFlow)
        .toDelegateItems(firstSize = 8, lastSize = 16)

    init {
        // URLs opened with urlHandlerId = paymentResultTag are routed to paymentUrlHandler, which
        // gets navigateIfSucceeded as its callback; the registration is bound to viewModelScope.
        webViewManager.handlerManager.register(
            paymentResultTag,
            WebViewUrlHandler { (url) -> paymentUrlHandler.handle(url, ::navigateIfSucceeded) },
            viewModelScope,
        )

        // When the success screen tagged with successTag reports back, the product list is fetched
        // again.
        navigationState.fullScreenHandler.register(
            successTag,
            { loadProducts() },
            viewModelScope,
        )

        loadBanners()
        loadProducts()
    }

    private fun loadBanners() {
        // Only clears the stored banners for the top placement, in viewModelScope.
        bannersUseCase.clearBanners(viewModelScope, listOf(BannerPlaceSlug.galvivex_list_top))
    }

    private fun loadProducts() {
        viewModelScope.launch {
            progressState.update { true }
            // The supplier is invoked first to get the use case, which is then invoked. Progress
            // stays on for the whole call and is turned off after either branch.
            when (val result = getProductsForSaleUseCaseFactory()()) {
                is GetProductsForSaleUseCase.Result.ProductsForSaleSuccess -> {
                    screenState.update { null }
                    productsFlow.emit(
                        result.data.map(::toUiModel)
                    )
                }
                // Only the empty result sets an error here; a later success resets
                // screenState.
                GetProductsForSaleUseCase.Result.ProductsForSaleEmpty -> screenState.update { ApiResult.Error() }
            }
            progressState.update { false }
        }
    }

    suspend fun getScreenShownParams(): ProfileAdditionalProgramShownParams {
        // Suspends until a non-empty list has been emitted; with replay = 1 it returns at once if
        // the last list is non-empty. An empty result emits nothing, so the call keeps waiting.
        val products = productsFlow.first { it.isNotEmpty() }
        return ProfileAdditionalProgramShownParams(
            name = products.map { it.title },
            count = products.size,
        )
    }

    fun onBannerClick(bannerData: BannerItemData, clickType: BannerClickType) {
        handleBannerClick(viewModelScope, bannerData, clickType, bannersUseCase)
    }

    override fun refresh() {
        loadBanners()
        loadProducts()
    }

    fun updateBanners(items: List<Any>) {
        bannersUseCase.saveBanners(viewModelScope, items.collectItemIds())
    }

    fun onProductClick(data: Product, position: Int) {
        logEvent {
            ProfileAdditionalProgramClick(
                name = data.title,
                position = position,
            )
        }
        when (data.productType) {
            ProductType.OPTION -> {
                // Products without a URL are ignored. The URL opens modally, and its navigation is
                // routed to the payment handler registered in init.
                data.url?.let { url ->
                    webViewManager.openUrl(
                        url = url,
                        title = data.title,
                        isModal = true,
                        urlHandlerId = paymentResultTag,
                    )
                }
            }
            else -> {
                // Any null along the chain counts as no active program, so the user is sent to
                // settings instead of the main screen.
                val hasActiveProgram = userResourcesInMemoryApi
                    .features
                    ?.patient
                    ?.activeSlot
                    ?.program
                    ?.isShowGalviVex == true

                when {
                    hasActiveProgram -> navigationController.main(null)
                    else -> navigationController.openSettings()
                }
            }
        }
    }

    private fun navigateIfSucceeded(result: PaymentUrlHandler.PaymentUrlResult): Boolean {
        // Returns true only when the result comes from the expected provider and is successful,
        // after opening the success screen that pops back to Ids.popUpDestination; it returns
        // false for every other result.
        return if (result.isFromTinkoff && result.isSuccess) {
            navigationState.success(
                "",
                "",
                0,
                dataSource.getString(Strings.successButton),
                null,
                navOptions { popUpTo(Ids.popUpDestination) { } },
                successTag,
            )
            true
        } else {
            false
        }
    }

    private fun toUiModel(product: ProductForSale) = Product(
        title = product.title,
        description = product.description,
        productType = product.productType,
        isPaid = product.paid,
        buttonText = product.buttonText,
        backgroundColor = product.backgroundColor,
        backgroundImage = product.backgroundImage,
        url = product.landingPageUrl,
        logoImageUrl = product.logoImageUrl,
    )

    companion object {
        // Each tag uses the simple class name, or the JVM name when there is none, e.g.
        // "GalviVexProductsViewModel.payment".
        private val paymentResultTag = "${GalviVexProductsViewModel::class.simpleName ?: GalviVexProductsViewModel::class.java.name}.payment"
        private val successTag = "${GalviVexProductsViewModel::class.simpleName ?: GalviVexProductsViewModel::class.java.name}.success"
    }
}
