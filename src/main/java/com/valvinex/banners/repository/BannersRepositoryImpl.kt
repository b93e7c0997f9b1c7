/*
 * Implements the banner repository by wrapping each BannerApi call in a DataRequestBuilder and
 * returning what processRequest yields. Fetching banners takes its endpoint from the in-memory
 * user resources, so those features must already be loaded when saveBanners runs.
 */
package com.valvinex.banners.repository

import com.valvinex.ApiResult
import com.valvinex.DataResponse
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.banners.network.BannerApi
import com.valvinex.banners.network.models.Banner
import com.valvinex.banners.network.models.BannerAction
import com.valvinex.banners.network.models.BannerActionBody
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.environment.domain.UserResourcesInMemoryApi
import app.model.StringList

internal class BannersRepositoryImpl(
    private val api: BannerApi,
    private val userResourcesInMemoryApi: UserResourcesInMemoryApi
) : BannerRepository {

    override suspend fun sendBannerAction(url: String, action: BannerAction) = DataRequestBuilder<Unit>({
        api.postBanner(url, BannerActionBody(action))
    })
        .processRequest()

    override suspend fun saveBanners(places: List<BannerPlaceSlug>): ApiResult<DataResponse<List<Banner>>> =
        DataRequestBuilder({
            val bannersUrl = userResourcesInMemoryApi.features?.patient?.bannersUrl
            // A missing URL anywhere along the features chain throws inside the request block, so
            // no API call is made.
            bannersUrl ?: error("bannersUrl is null")
            // Each slug is sent as its name in lower case, so a name HOME_TOP goes out as
            // home_top.
            val data = StringList(places.map { it.name.lowercase() })
            api.fetchBanners(bannersUrl, data)
        }).processRequest()
}
