/*
 * Shows the products store Compose screen inside a fragment, using one ProductsStoreViewModel for
 * both the fragment callbacks and the composable. The view model's onRetry runs when the fragment
 * is created and again whenever a bundle arrives through BundleReceiver. onBind puts the screen,
 * wrapped in BdTheme, into the binding's compose view.
 */
package com.valvinex.products.store.screens.productsStore

import android.os.Bundle
import app.callbacks.BundleReceiver
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.products.store.presentation.ProductsStoreViewModel
import com.valvinex.uiComponents.compose.theme.BdTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import resources.StoreResources
import app.ui.bindings.ComposeViewBinding

internal class ProductsStoreFragment :
    ComposeKmmFragment(
        layoutId = StoreResources.contentLayout,
        scopeQualifier = named("com.valvinex.app.di.mainScreenContainer"),
    ),
    BundleReceiver {

    private val viewModel by viewModel<ProductsStoreViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the reload starts before any content is bound.
        viewModel.onRetry()
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.apply {
            composeView.setContent {
                BdTheme {
                    ProductsStoreScreen(viewModel)
                }
            }
        }

    override fun onBundle(args: Bundle?) {
        // The bundle's contents are not read; any delivery only triggers a reload.
        viewModel.onRetry()
    }
}
