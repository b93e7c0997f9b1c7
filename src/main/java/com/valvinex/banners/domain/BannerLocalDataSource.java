package com.valvinex.banners.domain;

import com.valvinex.banners.network.models.BannerPlaceSlug;

import java.util.List;

import kotlinx.coroutines.H_2;
import kotlinx.coroutines.flow.d_2;

import app.banner.BannerItemData;

/**
 * Local store for banners. Mutating calls take a scope argument and return nothing, so callers get
 * no completion result.
 */
public interface BannerLocalDataSource {
    void saveBanners(H_2 scope, List bannerItemDataList);

    void deleteBanner(H_2 scope, BannerItemData bannerItem);

    void updateBanner(H_2 scope, BannerItemData bannerItem);

    d_2 observeBanners(BannerPlaceSlug place, d_2 flow);

    void clearBanners(H_2 scope, List bannerItemDataList);
}
