/*
 * Backs the GalviVex root screen. It exposes the GalviVex state, the category loading flag and
 * error, a sorted category list and one top banner as flows. It turns user actions into analytics
 * events, navigation or dialogs. Loading starts in init: stored banners for the top slot are
 * cleared, the GalviVex state is requested, and the category repository receives viewModelScope.
 */
package com.valvinex.features.galviVex.screens.root

import res.GalviVexRootDirections
import com.valvinex.R.string as Strings
import com.valvinex.ApiResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.utils.handleBannerClick
import com.valvinex.banners.utils.toItems
import com.valvinex.banners.view.BannerClickType
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.features.galviVex.domain.GalviVexRepository
import com.valvinex.features.galviVex.domain.GalviVexStateProvider
import app.galvivex.Category
import app.galvivex.analytics.BaseServiceTypeParams
import analytics.CategoryBannerClick
import analytics.RetryClickEvent
import app.banner.BannerItemData
import app.galvivex.GalviVex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GalviVexViewModel(
    private val loadGalviVex: GalviVexStateProvider,
    private val bannersUseCase: BannerLocalDataSource,
    loadGalviVexCategories: GalviVexRepository,
) : BaseViewModel() {

    val isLoading = loadGalviVexCategories.state

    /**
     * Emits the category loading error, or null when there is none. It reads the repository's
     * programs flow, not a list of categories.
     */
    val categories: Flow<ApiResult.Error?> = loadGalviVexCategories.programs

    val galviVex = loadGalviVex.state

    /**
     * Becomes true once the GalviVex state flow emits a non-null value.
     */
    val isGalviVexLoaded = galviVex.map { it != null }

    private val isCategoriesLoaded =
        combine(loadGalviVexCategories.programs, loadGalviVexCategories.state) { programs, isLoading ->
            !isLoading && programs == null
        }

    // Enabled categories first, disabled ones after them
    val sortedCategories =
        loadGalviVexCategories.searchResults.map { series ->
            val (enabled, disabled) = series.partition { it.isEnabled }
            // For example, [A disabled, B enabled, C disabled] becomes [B, A, C], because
            // partition keeps the original order inside each group.
            enabled + disabled
        }

    // The banner is only shown once the med program is loaded
    val bannerItemData: Flow<BannerItemData?> =
        combine(
            galviVex,
            bannersUseCase
                .observeBanners(BannerPlaceSlug.galvivex_top, MutableStateFlow(null))
                .toItems()
                .map { items ->
                    items.lastOrNull()
                        ?.id
                }
            ,
        ) { program, banner ->
            if (program == null) null else banner
        }

    /**
     * Runs once per view model. reload later repeats only the GalviVex load, not the banner or
     * category steps.
     */
    init {
        loadBanners()
        loadGalviVex()
        loadGalviVexCategories.attach(viewModelScope)
    }

    /**
     * Reads bannerItemData a single time. combine waits until both the GalviVex state and the
     * banner flow have emitted. block is skipped when the result is null, for example while the
     * GalviVex state is still null.
     */
    private fun currentBanner(block: (BannerItemData) -> Unit) {
        viewModelScope.launch { bannerItemData.first()?.let(block) }
    }

    private fun loadBanners() {
        // Clears stored banners for the galvivex_top slot only.
        bannersUseCase.clearBanners(viewModelScope, listOf(BannerPlaceSlug.galvivex_top))
    }

    /**
     * Uses the banner that is current at click time. Nothing happens if no banner is shown.
     */
    internal fun onBannerClick(clickType: BannerClickType) = currentBanner { banner ->
        handleBannerClick(
            scope = viewModelScope,
            bannerData = banner,
            clickType = clickType,
            bannersUseCase = bannersUseCase,
        )
    }

    /**
     * Passes the current banner to saveBanners as a one-element list.
     */
    fun onBannerDismissed() = currentBanner { banner -> bannersUseCase.saveBanners(viewModelScope, listOf(banner)) }

    fun onCategoryClick(
        category: Category,
        position: Int,
    ) {
        // Tracked on every click, enabled or not, with the list position and the category's title
        // and uuid.
        trackEvent(CategoryBannerClick(position, BaseServiceTypeParams(category.categoryTitle, category.categoryUuid)))
        if (category.isEnabled) {
            navigate(GalviVexRootDirections.toCategoryDetails(category.categoryTitle, category.categoryUuid, category.categoryUrl))
        } else {
            // A null or blank noAccessTitle or noAccessDescription falls back to the generic
            // unavailable strings. For example, a null noAccessTitle shows Strings.unavailable.
            dialogManager.infoDialog(
                category.noAccessTitle?.nullIfBlank() ?: dataSource.getString(Strings.unavailable),
                category.noAccessDescription?.nullIfBlank() ?: dataSource.getString(Strings.unavailable_desc),
                dataSource.getString(Strings.common_ok),
            )
        }
    }

    fun onRetry() {
        // Retry only records the event and navigates back. It reloads nothing, unlike reload.
        trackEvent(RetryClickEvent)
        mapNavigator.goBack()
    }

    fun onMoreInfoClick() = navigate(GalviVexRootDirections.toServiceInfo())

    fun onSearchClick() = navigate(GalviVexRootDirections.toGlobalSearch())

    fun reload() = loadGalviVex()
}
