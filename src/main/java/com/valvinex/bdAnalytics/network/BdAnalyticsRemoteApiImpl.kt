package com.valvinex.bdAnalytics.network

import app.analytics.Event
import com.valvinex.AuthHeaders
import com.valvinex.bdAnalytics.domain.AnalyticsFailure
import com.valvinex.bdAnalytics.domain.BatchSender
import arrow.core.Either
import functional.left
import functional.right
import io.ktor.client.HttpClient
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import java.util.concurrent.CancellationException

internal class BdAnalyticsRemoteApiImpl(
    private val httpClient: HttpClient,
) : BatchSender {

    /**
     * Posts the [list] of events to the collector.
     *
     * Cancellation is rethrown; any other failure is reported as [AnalyticsFailure].
     */
    override suspend fun sendEvents(list: List<Event>?): Either<AnalyticsFailure, Unit> {
        val result = runCatching {
            httpClient.preparePost {
                url(Url)
                setBody(list)
                AuthHeaders.markNoAuthRequest(this)
            }.execute()
        }
        val error = result.exceptionOrNull()
        // runCatching also catches CancellationException, so it is rethrown here to let coroutine
        // cancellation propagate instead of becoming a failure result.
        if (error is CancellationException) throw error
        // Every other exception from building or executing the request maps to AnalyticsFailure.
        return result.fold(
            onSuccess = { right(Unit) },
            onFailure = { left(AnalyticsFailure) },
        )
    }

    companion object {
        private const val Url = "https://collector.example"
    }
}
