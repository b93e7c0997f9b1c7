/*
 * Builds the program screen from view model flows: an app bar, a header with name, description,
 * logo, status tag and background color, a banner, a category list and a loading or error state
 * view. createBinding runs the setup steps once on the view binding. Each step subscribes to a
 * view model flow through viewLifecycleOwner, so updates stop when the view goes away. Clicks on
 * the menu, banner, categories, action button and retry are all sent back to the view model. The
 * header steps share one program flow, which skips nulls and repeated equal values.
 */
package com.valvinex.features.galviVex.screens.root

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.core.view.isGone
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valvinex.android.galviVex.R
import binding.CardListBinding
import com.valvinex.android.galviVex.databinding.FragmentGalviVexBinding
import com.valvinex.banners.view.BannerClickType
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.base.utils.mapItems
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.compose.components.BdAsyncImage
import com.valvinex.uiComponents.compose.components.Tag
import com.valvinex.uiComponents.compose.components.TagSize
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.components.views.StateViewComposables
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.uiComponents.utils.withTestTag
import com.valvinex.utils.createScrollViewVisibilityManager
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.utils.extensions.parseColorOrNull
import com.valvinex.utils.extensions.setupRecyclerView
import com.mikepenz.fastadapter.IAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel

class GalviVexFragment : BaseFragment(R.layout.fragment_med_program) {

    private val viewModel by viewModel<GalviVexViewModel>()
    /**
     * Bound from the fragment view with FragmentGalviVexBinding::bind, so it can only be used once
     * the view exists.
     */
    val binding by viewBinding(FragmentGalviVexBinding::bind)

    /**
     * Steps run in order: app bar, then header (which also sets up the banner and state view),
     * then categories.
     */
    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        bindAppBar()
        bindGalviVex()
        bindCategories(categoriesContainer)
    }

    private fun bindBanner(bannerView: View) {
        binding.bannerView.apply {
            setOnBannerlickListener { viewModel.onBannerClick(BannerClickType.BANNER) }
            setOnActionClickListener { viewModel.onBannerClick(BannerClickType.ACTION) }
            setOnCloseClickListener { viewModel.onBannerClick(BannerClickType.CLOSE) }
        }
        // Only collected while the view lifecycle is resumed, so banner updates that arrive while
        // paused are not applied then.
        viewModel.bannerItemData.collectWhenResumed(viewLifecycleOwner) { banner ->
            if (banner != null) {
                binding.bannerView.setData(banner.data)
                viewModel.onBannerDismissed()
            }
            // The banner is hidden while there is nothing to show
            binding.bannerView.isGone = banner == null
        }
        // Passes bannerView and lockScreenInteractor.stateFlow to a visibility manager on
        // scrollView; when the manager calls back, the view model gets onBannerDismissed.
        binding.scrollView.createScrollViewVisibilityManager(
            viewLifecycleOwner,
            bannerView,
            lockScreenInteractor.stateFlow
        ) {
            viewModel.onBannerDismissed()
        }
    }

    private fun FragmentGalviVexBinding.bindAppBar() {
        appbar.apply {
            // Menu clicks are routed by item id: the label item goes to onMenuItemClick and the
            // search item goes to onSearchClick.
            initAppBar(
                this,
                R.menu.menu_med_program,
                navigationIcon = R.drawable.ic_close_40,
                onMenuItemClick = mapOf(R.id.label to ::onMenuItemClick, R.id.search to { viewModel.onSearchClick() })
            )
            // The label item is shown only after loading, and the toolbar title is cleared at that
            // point; a false value hides the item but leaves the title as it is. findItem may
            // return null, so the item is updated with a safe call.
            viewModel.isGalviVexLoaded.collectWhenResumed(viewLifecycleOwner) {
                val item = secondToolbar.menu.findItem(R.id.label)
                item?.isVisible = it
                if (it) {
                    secondToolbar.title = null
                }
            }
        }
    }

    /**
     * The clicked item is ignored, because only the label item is routed here.
     */
    private fun onMenuItemClick(menuItem: MenuItem): Unit = viewModel.onMoreInfoClick()

    private fun bindCategories(card: CardListBinding) {
        with(card) {
            // This compose view is also given to stateView as its custom loading view in
            // bindGalviVex.
            compose.setContent(StateViewComposables.themeContent)
            // Each category is wrapped as a GalviVexCategoryItem, and the click listener is set on
            // the adapter returned by addFlowAdapters.
            categories.setupRecyclerView()
                .addFlowAdapters(
                    viewLifecycleOwner,
                    viewModel.sortedCategories.mapItems { GalviVexCategoryItem.create(it) }
                )
                .onClickListener = ::onCategoryClick
        }
    }

    /**
     * Returning true consumes the click. For example, a category item clicked at position 2 calls
     * onCategoryClick(category, 2) and returns true; any other item type returns false.
     */
    private fun onCategoryClick(
        view: View?,
        adapter: IAdapter<*>,
        item: Any,
        position: Int
    ): Boolean = if (item is GalviVexCategoryItem<*>) {
        viewModel.onCategoryClick(item.category, position)
        true
    } else {
        false
    }

    private fun FragmentGalviVexBinding.bindGalviVex() {
        // filterNotNull holds back the header until a program exists, and distinctUntilChanged
        // stops the bindings from re-running for an equal value.
        val galviVex = viewModel.galviVex.filterNotNull().distinctUntilChanged()
        LifecycleBinding(galviVexName, viewLifecycleOwner).apply {
            visibility(viewModel.isGalviVexLoaded)
            bindText(galviVex.map { it.name })
        }
        LifecycleBinding(description, viewLifecycleOwner).apply {
            // Hidden when the description is null or blank. mapNotNull skips null descriptions, so
            // the text is only set when there is one.
            visibility(galviVex.map { it.description.isNullOrBlank().not() })
            bindText(galviVex.mapNotNull { it.description })
        }
        LifecycleBinding(status, viewLifecycleOwner).visibility(viewModel.isGalviVexLoaded)
        // The logo is shown only when the URL is non-null. Before the first value arrives, program
        // is null and the image gets an empty URL.
        LifecycleBinding(galviVexLogoImage, viewLifecycleOwner).visibility(galviVex.map { it.logoImageUrl != null })
        galviVexLogoImage.setContent {
            BdTheme {
                val program by galviVex.collectAsStateWithLifecycle(initialValue = null)
                Box(contentAlignment = Alignment.Center) {
                    BdAsyncImage(
                        url = program?.logoImageUrl.orEmpty(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .withTestTag(CommonUiIdentifier.ImageLogo),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        galviVexName.setViewTestTag(CommonUiIdentifier.TextTitle)
        description.setViewTestTag(CommonUiIdentifier.TextDescription)
        // A fixed label whose visibility follows isGalviVexLoaded.
        status.setContent {
            BdTheme {
                Tag(
                    label = getString(R.string.label_only_program),
                    size = TagSize.S
                )
            }
        }
        // Runs for each new program while resumed and repaints the whole container.
        galviVex.collectWhenResumed(viewLifecycleOwner) {
            // Falls back to the theme color when the program color is missing or invalid
            container.setBackgroundColor(
                it.backgroundColor?.parseColorOrNull()
                    ?: container.context.resolveColorAttr(R.attr.colorSurface)
            )
        }
        // Shown once the program has loaded; its click calls onRetry, which is separate from the
        // state view's reload.
        LifecycleBinding(actionButton, viewLifecycleOwner).apply {
            visibility(viewModel.isGalviVexLoaded)
            onClick { viewModel.onRetry() }
        }

        bindBanner(bannerView)

        // Errors come from the categories flow and loading from isLoading, with the categories
        // compose view used as the loading view.
        stateView.bind(
            lifecycleOwner = viewLifecycleOwner,
            error = viewModel.categories,
            loading = viewModel.isLoading,
            customLoadingView = categoriesContainer.compose,
            showProgress = true
        )
        stateView.onRetryClick = { viewModel.reload() }
    }
}
