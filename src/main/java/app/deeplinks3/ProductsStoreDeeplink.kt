/*
 * Handles the "products_store" deeplink, opening the products store only when the feature check
 * passes. Otherwise it builds an action that reports itself unsupported and does nothing.
 */
package app.deeplinks3

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.products.store.domain.Callback
import deeplink.Deeplink
import features.FeatureAvailability
import deeplinkapi.DeeplinkHandler

class ProductsStoreDeeplink(
    private val showProductsStore: Callback,
    private val isProductsStoreFeatureAvailable: FeatureAvailability,
) : DeeplinkHandler(SCHEME_PRODUCTS_STORE) {

    /**
     * The feature check runs each time an action is built, not once at construction.
     */
    override fun Deeplink.buildAction(): DeeplinkAction = if (isProductsStoreFeatureAvailable()) {
        DeeplinkAction(
            action = { showProductsStore() },
        )
    } else {
        // The empty action pairs with isSupported false, so nothing happens even if it is run.
        DeeplinkAction(
            isSupported = { false },
            action = { },
        )
    }

    companion object {
        private const val SCHEME_PRODUCTS_STORE = "products_store"
    }
}
