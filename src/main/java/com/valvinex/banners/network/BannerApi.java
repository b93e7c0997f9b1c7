package com.valvinex.banners.network;

import com.valvinex.banners.network.models.BannerActionBody;

import kotlin.coroutines.Continuation;

import app.model.StringList;

/**
 * Both calls are suspending and may return COROUTINE_SUSPENDED instead of a value.
 */
public interface BannerApi {
    Object fetchBanners(String placeSlugs, StringList slugs, Continuation continuation);

    Object postBanner(String endpoint, BannerActionBody call, Continuation continuation);
}
