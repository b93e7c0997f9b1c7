package com.valvinex.banners.repository;

import com.valvinex.banners.network.models.BannerAction;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Both calls are suspending, so their result may be COROUTINE_SUSPENDED.
 */
public interface BannerRepository {
    Object sendBannerAction(String bannerId, BannerAction action, Continuation continuation);

    Object saveBanners(List list, Continuation continuation);
}
