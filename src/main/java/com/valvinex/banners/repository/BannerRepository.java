/*
 * Banner operations whose results come wrapped in ApiResult. sendBannerAction reports one action
 * for a banner id, and saveBanners takes place slugs and yields a DataResponse of banners. Both
 * suspend through the trailing Continuation.
 */
package com.valvinex.banners.repository;

import com.valvinex.banners.network.models.BannerAction;

import java.util.List;

import com.valvinex.ApiResult;
import com.valvinex.DataResponse;
import com.valvinex.banners.network.models.Banner;
import com.valvinex.banners.network.models.BannerPlaceSlug;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BannerRepository {
    Object sendBannerAction(String bannerId, BannerAction action, Continuation<? super ApiResult<Unit>> continuation);

    Object saveBanners(List<BannerPlaceSlug> list, Continuation<? super ApiResult<DataResponse<List<Banner>>>> continuation);
}
