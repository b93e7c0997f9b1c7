/*
 * Suspend-style banner network calls. fetchBanners yields a DataResponse of banners for the given
 * slugs, and postBanner sends a BannerActionBody to an endpoint and yields Unit.
 */
package com.valvinex.banners.network;

import com.valvinex.banners.network.models.BannerActionBody;

import com.valvinex.DataResponse;
import com.valvinex.banners.network.models.Banner;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.model.StringList;

public interface BannerApi {
    Object fetchBanners(String placeSlugs, StringList slugs, Continuation<? super DataResponse<List<Banner>>> continuation);

    Object postBanner(String endpoint, BannerActionBody call, Continuation<? super Unit> continuation);
}
