/*
 * Implements LegacyMainScreenApi with a Ktor HttpClient, where the caller supplies the URL for
 * each call: one reads main-screen actions, the other posts a home-doctor request.
 */
package com.valvinex.legacyMainScreen.network

import com.valvinex.DataResponse
import app.network.models.CallDoctorAtHomeRequest
import app.network.models.MainActionsResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class MainApiServiceImpl(private val httpClient: HttpClient) : LegacyMainScreenApi {
    override suspend fun getMainScreen(url: String): DataResponse<MainActionsResponse> {
        // body() deserializes the response into the declared DataResponse type.
        return httpClient.get(url).body()
    }

    override suspend fun postMainScreen(url: String, request: CallDoctorAtHomeRequest) {
        httpClient.post(url) {
            setBody(request)
        }
    }

}
