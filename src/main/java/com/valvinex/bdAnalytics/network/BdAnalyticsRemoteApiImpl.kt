/*
 * Sends a batch of analytics events in one POST and returns the outcome as an Either, so ordinary
 * errors do not escape to the caller. The target URL is picked from the current config on every
 * call. The request is marked as not needing auth before it runs.
 */
package com.valvinex.bdAnalytics.network

import app.analytics.Event
import com.valvinex.markNoAuthRequest
import com.valvinex.domain.ApiConfig
import contract.ApiConfigProvider
import com.valvinex.bdAnalytics.domain.AnalyticsFailure
import com.valvinex.bdAnalytics.domain.BatchSender
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ktor.client.HttpClient
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import java.util.concurrent.CancellationException

internal class BdAnalyticsRemoteApiImpl(
    private val httpClient: HttpClient,
    private val apiConfigProvider: ApiConfigProvider,
) : BatchSender {

    /**
     * Posts the [list] of events to the collector.
     *
     * Cancellation is rethrown; any other failure is reported as [AnalyticsFailure].
     */
    override suspend fun sendEvents(list: List<Event>?): Either<AnalyticsFailure, Unit> {
        // runCatching also catches coroutine cancellation, which is why the error is checked below
        // and rethrown before folding.
        val result = runCatching {
            httpClient.preparePost {
                url(collectorUrl())
                setBody(list)
                markNoAuthRequest()
            }.execute()
        }
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        // Success means only that execute returned without throwing; the response is not
        // inspected.
        return result.fold(
            onSuccess = { Unit.right() },
            onFailure = { AnalyticsFailure.left() },
        )
    }

    // The LOCAL environment is this machine, where the stand-in backend takes the collector's part.
    private fun collectorUrl() =
        if (apiConfigProvider() == ApiConfig.LOCAL) ApiConfig.LOCAL.bffBaseUrl + LocalCollectorPath else Url

    companion object {
        private const val Url = "https://collector.example"
        private const val LocalCollectorPath = "collector/"
    }
}
