/*
 * Shows a screen listing products and banners that both come from flows on the view model, wrapped
 * in a state view that handles loading, errors and retry. createBinding first sets up the toolbar
 * and then binds the list. Product clicks, banner clicks and changes in which list items are
 * visible are all passed back to the view model. The analytics event is a fixed screen event, and
 * its fallback parameters are loaded from the view model.
 */
package com.valvinex.features.galviVex.screens.products

import app.galvivex.analytics.ProfileAdditionalProgramShown
import android.graphics.drawable.Animatable
import android.os.Bundle
import bannerhook.BannerClickHook
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.android.galviVex.R
import com.valvinex.android.galviVex.databinding.FragmentGalviVexProductsBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.utils.createLayoutManager
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.setItemOffsets
import com.valvinex.utils.extensions.setupRecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel

class GalviVexProductsFragment : BaseFragment(R.layout.fragment_med_program_products), EventProvider {

    private val viewModel: GalviVexProductsViewModel by viewModel()

    val binding: FragmentGalviVexProductsBinding by viewBindingProperty(FragmentGalviVexProductsBinding::bind)

    private val analyticsScreen = ProfileAdditionalProgramShown

    override fun getEvent(): ProfileAdditionalProgramShown = analyticsScreen

    /**
     * Suspends until the view model supplies the screen-shown parameters.
     */
    override suspend fun fetchFallbackEvent(): KmmBaseParams {
        return viewModel.getScreenShownParams()
    }

    /**
     * Runs the toolbar setup before the list binding and returns the same binding instance through
     * the trailing this.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentGalviVexProductsBinding = with(binding) {
        setupAppBar()
        bindProducts()
        this
    }

    private fun FragmentGalviVexProductsBinding.setupAppBar() {
        setupToolbar(
            appbar,
            navigationIcon = R.drawable.ic_arrow_back,
            title = getString(R.string.med_program_products_screen_title),
            onNavigationClick = null,
        )
    }

    private fun FragmentGalviVexProductsBinding.bindProducts() {
        (icon.drawable as? Animatable)?.start()
        // The icon, whose drawable is started just above when it is Animatable, serves as the
        // loading view while progressState is active, and screenState drives the error display.
        stateView.bind(
            viewLifecycleOwner,
            loading = viewModel.progressState,
            error = viewModel.screenState,
            customLoadingView = icon,
        )
        stateView.onRetryClick = { viewModel.refresh() }

        // Reports the items that became visible in the list
        val productsAdapter = products.setupRecyclerView(
            createLayoutManager(
                viewLifecycleOwner,
                products,
                MutableStateFlow(false),
            ) {
                viewModel.updateBanners(it)
            }
        )

        // Each product is wrapped in a ProductItem, and setItemOffsets(24) is then applied to the
        // whole mapped list.
        val productFlow = viewModel.productsFlow.map { productList ->
            productList.map(::ProductItem).setItemOffsets(24)
        }
        // Banners and products are attached as two flow adapters on the same list, in the order
        // they are passed here.
        productsAdapter
            .addFlowAdapters(viewLifecycleOwner, viewModel.banners, productFlow)
            .apply {
                // Returns true only for a ProductItem, so only product clicks are consumed here.
                onClickListener = { _, _, item, position ->
                    if (item is ProductItem) viewModel.onProductClick(item.data, position)
                    item is ProductItem
                }
                // Banner clicks are handled by this separate hook, which forwards the click type
                // to the view model.
                addEventHook(BannerClickHook { banner, clickType ->
                    viewModel.onBannerClick(banner.data, clickType)
                })
            }
    }

    companion object

}
