/*
 * Local banner storage. Save, delete, update and clear take a CoroutineScope and return nothing,
 * so callers get no completion result. clearBanners works by place slug, and observeBanners
 * streams banner lists for one place from a flow the caller supplies.
 */
package com.valvinex.banners.domain;

import com.valvinex.banners.network.models.BannerPlaceSlug;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import com.valvinex.banners.network.models.Banner;

import app.banner.BannerItemData;

public interface BannerLocalDataSource {
    void saveBanners(CoroutineScope scope, List<BannerItemData> bannerItemDataList);

    void deleteBanner(CoroutineScope scope, BannerItemData bannerItem);

    void updateBanner(CoroutineScope scope, BannerItemData bannerItem);

    Flow<List<Banner>> observeBanners(BannerPlaceSlug place, Flow<List<?>> flow);

    void clearBanners(CoroutineScope scope, List<BannerPlaceSlug> bannerItemDataList);
}
