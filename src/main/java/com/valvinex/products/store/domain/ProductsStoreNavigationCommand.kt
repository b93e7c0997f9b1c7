/*
 * A callback that, when invoked, dismisses the products certificate flow, but only while the
 * products store feature check returns true. Otherwise invoking it does nothing.
 */
package com.valvinex.products.store.domain

import com.valvinex.products.domain.ProductsCertificateFlow
import features.FeatureAvailability

class ProductsStoreNavigationCommand(
    private val productsNavigator: ProductsCertificateFlow,
    private val isProductsStoreFeatureAvailable: FeatureAvailability,
) : Callback {
    override fun invoke() {
        if (isProductsStoreFeatureAvailable()) {
            productsNavigator.dismiss()
        }
    }
}
