package com.valvinex.features.galviVex.screens.products

import app.galvivex.analytics.ProfileAdditionalProgramShown
import android.graphics.drawable.Animatable
import android.os.Bundle
import banners.BannerClickEventHook
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.android.galviVex.R
import com.valvinex.android.galviVex.databinding.FragmentGalviVexProductsBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.utils.createLayoutManagerWithDefaults
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.setItemOffsets
import com.valvinex.utils.extensions.setupRecyclerView
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel

class GalviVexProductsFragment : BaseFragment(R.layout.fragment_med_program_products), EventProvider {

    private val viewModel: GalviVexProductsViewModel by viewModel()

    val binding: FragmentGalviVexProductsBinding by viewBindingProperty(FragmentGalviVexProductsBinding::bind)

    private val analyticsScreen = ProfileAdditionalProgramShown

    override val event: ProfileAdditionalProgramShown
        get() = analyticsScreen

    override suspend fun fetchFallbackEvent(): KmmEventWithParams {
        // Screen-shown parameters come from the view model at the time this is called.
        return viewModel.getScreenShownParams()
    }

    /**
     * The app bar is set up before the list is bound, and the same binding is returned.
     */
    override fun onCreateView(savedInstanceState: Bundle?): FragmentGalviVexProductsBinding = with(binding) {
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
        stateView.bind(
            viewLifecycleOwner,
            state = viewModel.productsState,
            errors = viewModel.errors,
            loadingIcon = icon,
            isOriginalOnSuccess = true,
        )
        // Retry goes back to the view model, which drives both productsState and errors bound
        // above.
        stateView.setOnRetryClick { viewModel.retry() }

        // Reports the items that became visible in the list
        val productsAdapter = products.setupRecyclerView(
            createLayoutManagerWithDefaults(
                viewLifecycleOwner,
                products,
                visibilityConfig.threshold
            ) {
                viewModel.onItemsVisible(it)
            }
        )

        // Each emission of products rebuilds the whole list of ProductItem wrappers before the
        // offset of 24 is applied to them.
        val productFlow = viewModel.products.map { productList ->
            productList.map(::ProductItem).setItemOffsets(24)
        }
        productsAdapter
            .addFlowAdapters(viewLifecycleOwner, viewModel.banners, productFlow)
            .apply {
                // Items other than ProductItem return false, so the view model only receives
                // product clicks, each with the item's adapter position.
                t0 { _, _, item, position ->
                    if (item !is ProductItem) {
                        return@t0 false
                    }
                    viewModel.onProductItemClick(item.data, position)
                    true
                }
                L(BannerClickEventHook { banner, clickType ->
                    viewModel.onBannerClick(banner.data, clickType)
                })
            }
    }

    companion object

}
