/*
 * Implements BannerApi with a Ktor client: a GET to a caller-given path loads banners for the
 * chosen places and decodes them into DataResponse<List<Banner>>, and a POST sends a banner action
 * body to another caller-given path.
 */
package com.valvinex.banners.network

import com.valvinex.DataResponse
import com.valvinex.banners.network.models.Banner
import com.valvinex.banners.network.models.BannerActionBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.model.StringList

class BannersApiServiceImpl(httpClient: HttpClient) : BannerApi {

    private val client = httpClient

    override suspend fun fetchBanners(
        path: String,
        places: StringList
    ): DataResponse<List<Banner>> =
        client.get(path) {
            // The whole StringList goes into one "places" query parameter, so its string form sets
            // the query value.
            parameter("places", places)
        }.body()

    override suspend fun postBanner(path: String, body: BannerActionBody) {
        // The response is neither read nor returned, so the caller gets no result data.
        client.post(path) {
            setBody(body)
        }
    }
}
