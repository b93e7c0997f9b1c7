/*
 * Implements AccountRemoteApi on a Ktor HttpClient. getAccount and getConfig both GET the same
 * bootloader path. The first sends an X-Patient header and the second marks itself as a no-auth
 * request. Each unwraps the DataResponse envelope, maps the network model to a domain model, and
 * turns any failure other than cancellation into a logged Outcome.Unspecified on the left.
 * updateAccount and deleteAccount take a full link instead of the base URL and let exceptions
 * reach the caller.
 */
package com.valvinex.environment.network

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.network.logging.ApiConfig2
import app.network.logging.NetworkErrorLogger
import com.valvinex.markNoAuthRequest
import com.valvinex.DataResponse
import app.offers.AnonymousBootloaderData
import app.offers.BootloaderData
import app.offers.Impression
import com.valvinex.environment.network.models.AnonymousBootloaderDataNetwork
import com.valvinex.environment.network.models.BootloaderDataNetwork
import com.valvinex.environment.network.models.ImpressionNetwork
import com.valvinex.environment.network.models.ImpressionStatusRequestNetwork
import environment.mapper.mapEnvironmentState
import environment.mapper.mapImpression
import environment.mapper.mapUserWithConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import java.util.concurrent.CancellationException

class BffRemoteApiImpl(
    private val httpClient: HttpClient,
    private val getApiConfig: ApiConfig2,
    private val networkErrorLogger: NetworkErrorLogger
) : AccountRemoteApi {

    override suspend fun getAccount(xPatient: String?): Either<AccountRemoteApi.Outcome, BootloaderData> {
        val response = try {
            // getApiConfig() is invoked on every call, so the base URL reflects the config at
            // request time.
            httpClient.get("${getApiConfig().bffBaseUrl}bootloader/") {
                header("X-Patient", xPatient)
            }.body<DataResponse<BootloaderDataNetwork>>()
        } catch (t: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine stops rather than reporting a
            // network error.
            if (t is CancellationException) throw t

            networkErrorLogger.log(t)

            return AccountRemoteApi.Outcome.Unspecified(t).left()
        }

        // Only the data field of the envelope is mapped; the rest of DataResponse is dropped.
        val bootloaderData = response.data
        return bootloaderData.mapEnvironmentState().right()
    }

    override suspend fun getConfig(): Either<AccountRemoteApi.Outcome, AnonymousBootloaderData> {
        val response = try {
            httpClient.get("${getApiConfig().bffBaseUrl}bootloader/") {
                markNoAuthRequest()
            }.body<DataResponse<AnonymousBootloaderDataNetwork>>()
        } catch (t: Throwable) {
            if (t is CancellationException) throw t

            networkErrorLogger.log(t)

            return AccountRemoteApi.Outcome.Unspecified(t).left()
        }

        return response.data.mapUserWithConfig().right()
    }

    override suspend fun updateAccount(
        link: String,
        request: ImpressionStatusRequestNetwork?
    ): DataResponse<ImpressionNetwork> {
        // Unlike the bootloader calls, nothing here is caught, so transport or decoding errors
        // propagate to the caller.
        val response = httpClient.request(link) {
            method = HttpMethod.Patch

            setBody(request)
        }
        return response.body()
    }

    override suspend fun deleteAccount(link: String): List<Impression> {
        val response = httpClient.request(link) {
            method = HttpMethod.Get
        }
        // The body is decoded as a list inside the envelope, and each item is mapped to a domain
        // Impression in order.
        return response.body<DataResponse<List<ImpressionNetwork>>>()
            .data.map {
                it.mapImpression()
            }
    }

}
