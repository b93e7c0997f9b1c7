package com.valvinex

import com.google.firebase.perf.FirebasePerformance
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.contentLength

internal class FirebasePerformanceInterceptorImpl : ApiErrorHandler {

    /**
     * Firebase Performance instance used to create HTTP metrics
     */
    private val performance = FirebasePerformance.getInstance()

    override suspend fun intercept(sender: Sender, request: HttpRequestBuilder): HttpClientCall {
        // Start the timer and fire off the call
        val url = request.url.buildString()
        // newHttpMetric takes the HTTP method as its second argument, so this holds the method
        // name.
        val host = request.method.value
        // A request with no known content length is reported as 0.
        val requestSizeBits = request.contentLength() ?: 0L
        val httpMetric = performance.newHttpMetric(url, host)
        httpMetric.setRequestPayloadSize(requestSizeBits)
        httpMetric.start()
        // If execute throws, stop is never reached and no response code is set.
        val call = sender.execute(request)

        // Record the response code and stop the metric
        httpMetric.setHttpResponseCode(call.response.status.value)
        httpMetric.stop()

        return call
    }
}
