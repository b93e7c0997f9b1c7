/*
 * Keeps the loaded banner list in memory, serves it per place, and reports click, close and show
 * actions with analytics for banner items. clearBanners replaces the whole list from the
 * repository and resets the closed ids. observeBanners combines the list, the closed set and a
 * caller's item flow, so reloads and closes reach every subscriber. Action requests go through the
 * FlowController with error handlers that only return true, so a failed report changes no state
 * here.
 */
package com.valvinex.banners.domain

import app.banner.BannerItemData
import banner.analytics.BannerClickEvent
import banner.analytics.BannerCloseEvent
import banner.analytics.BannerShowEvent
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.banners.network.models.Banner
import com.valvinex.banners.network.models.BannerAction
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.repository.BannerRepository
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.featureFlags.domain.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import logging.Logger2 as Logger

class BannersUseCaseImpl(
    private val asyncExecutor: FlowController,
    private val bannersRepository: BannerRepository,
    private val deeplinkManager: DeeplinkHandler,
    private val analytics: AnalyticsFlowTracker,
    private val remoteConfig: FeatureFlags,
) : BannerLocalDataSource {
    
    /**
     * The last loaded list for all places; observers filter it by place.
     */
    private val bannersState = MutableStateFlow<List<Banner>>(emptyList())
    /**
     * Uuids closed since the last load; every load result, success or error, empties it, so a
     * reload shows closed banners again.
     */
    private val closedUuids = MutableStateFlow<Set<String>>(emptySet())
    
    /**
     * A plain set held only by this instance and never emptied here; membership depends on
     * BannerItemData's equals.
     */
    private val shownBanners = mutableSetOf<BannerItemData>()

    override fun clearBanners(scope: CoroutineScope, places: List<BannerPlaceSlug>) {
        // With the flag off nothing is requested and both states keep their previous values, which
        // are empty at start.
        if (!remoteConfig.promoBanner) return
        
        // On failure the list is emptied, so banners from an earlier load don't stay visible.
        asyncExecutor.doIt(
            block = { bannersRepository.saveBanners(places) },
            onSuccess = { response ->
                bannersState.value = response.data
                closedUuids.value = emptySet()
                
                Logger.withTag("Banners").log("loadBanners, places: $places, banners: ${bannersState.value.map { it.place }}")
            },
            customErrorHandler = { _, _, _ ->
                bannersState.value = emptyList()
                closedUuids.value = emptySet()
                true
            },
            scope = scope
        )
    }

    override fun observeBanners(place: BannerPlaceSlug, parentItemsFlow: Flow<List<*>?>): Flow<List<Banner>> {
        // combine emits only after all three flows have emitted once, so nothing is shown until
        // parentItemsFlow emits; a null parent list does not hide banners.
        return combine(bannersState, closedUuids, parentItemsFlow) { banners, closedUuids, parentItems ->
            // An empty parent list hides all banners of the place
            if (parentItems != null && parentItems.isEmpty()) {
                emptyList()
            } else {
                // Example: A and B at place X with B closed, and C at place Y; observing X yields
                // [A].
                banners.filter { it.place == place && it.uuid !in closedUuids }
            }
        }
    }

    override fun updateBanner(
        scope: CoroutineScope,
        banner: BannerItemData
    ) {
        // Click tracking has no flag check, unlike show tracking in saveBanners.
        analytics.track(BannerClickEvent(
            slug = banner.slug,
            location = banner.place
        ))
        
        asyncExecutor.doIt(
            block = { bannersRepository.sendBannerAction(banner.actionUrl, BannerAction.click) },
            onSuccess = { Unit },
            customErrorHandler = { _, _, _ -> true },
            scope = scope
        )

        banner.deeplink?.let {
            // The deeplink is handled at once, without waiting for the action request; an item
            // without a deeplink only reports the click.
            deeplinkManager.handleNow(it, DeeplinkSource.Promo, false, null)
            Logger.withTag("Banners").log("clickBanner, deeplink: $it, uuid: ${banner.uuid}")
        }
    }

    override fun deleteBanner(
        scope: CoroutineScope,
        banner: BannerItemData
    ) {
        analytics.track(BannerCloseEvent(
            slug = banner.slug,
            location = banner.place
        ))
        
        asyncExecutor.doIt(
            block = { bannersRepository.sendBannerAction(banner.actionUrl, BannerAction.close) },
            onSuccess = { Unit },
            customErrorHandler = { _, _, _ -> true },
            scope = scope
        )

        // Hiding is local and immediate, whatever the request result, and lasts until the next
        // clearBanners.
        closedUuids.update { it + banner.uuid }
        
        Logger.withTag("Banners").log("closeBanner, place: ${banner.place}, uuid: ${banner.uuid}")
    }

    override fun saveBanners(scope: CoroutineScope, banners: List<BannerItemData>) {
        banners.forEach { banner ->
            if (!shownBanners.contains(banner)) {
                if (remoteConfig.promoBannerTracking) {
                    analytics.track(BannerShowEvent(
                        slug = banner.slug,
                        location = banner.place
                    ))
                }
                
                asyncExecutor.doIt(
                    block = { bannersRepository.sendBannerAction(banner.actionUrl, BannerAction.show) },
                    onSuccess = { Unit },
                    customErrorHandler = { _, _, _ -> true },
                    scope = scope
                )
                // Added even if the request later fails, so a failed show report is not retried.
                shownBanners.add(banner)
                
                Logger.withTag("Banners")
                    .log("bannerShown, place: ${banner.place ?: "null"}, uuid: ${banner.uuid}")
            }
        }
    }
}
