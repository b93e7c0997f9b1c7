/*
 * Wraps an HttpClient for two calls: one posts a FirebaseToken as the request body, and one runs a
 * prepared GET whose response goes to a reader the caller supplies. For the GET,
 * configureFileRequest marks the request as no-auth unless uploadOnce is set, and it passes
 * download progress to the retry callback.
 */
package com.valvinex.arch.api.main

import com.valvinex.markNoAuthRequest
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Url

internal class ApiServiceImpl(private val httpClient: HttpClient) : MainRemoteSource {
    override suspend fun request(url: String?, token: FirebaseToken?) {
        // A null url is posted to an empty string.
        httpClient.post(url.orEmpty()) {
            setBody(token)
        }
    }

    override suspend fun <T> requestPaged(
        url: String,
        uploadOnce: Boolean,
        retry: suspend (Long, Long) -> Unit,
        readBuffer: suspend (HttpResponse) -> T,
    ): T =
        httpClient.prepareGet(Url(url)) {
            configureFileRequest(uploadOnce, retry, this)
        }.execute(readBuffer)

    private fun configureFileRequest(
        uploadOnce: Boolean,
        retry: suspend (Long, Long) -> Unit,
        builder: HttpRequestBuilder,
    ) {
        if (!uploadOnce) {
            builder.markNoAuthRequest()
        }
        // Progress reaches retry only when the response declares a content length; without one,
        // the progress is dropped.
        builder.onDownload { bytesSentTotal, contentLength -> contentLength?.let { retry(bytesSentTotal, it) } }
    }
}
