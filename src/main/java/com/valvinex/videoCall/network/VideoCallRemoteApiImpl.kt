/*
 * Fetches a video-call user identifier and a one-time token over HTTP with Ktor, implementing
 * VideoCallRepository. Each call sends a GET to the URI it is given, decodes a DataResponse
 * wrapper and maps the payload to a domain type on the Right. Thrown errors go through onFailure,
 * which logs them and returns a VideoCallEmpty Left.
 */
package com.valvinex.videoCall.network

import app.video.call.OneTimeKey
import app.video.call.OneTimeToken
import app.video.call.UserIdentifier
import com.valvinex.DataResponse
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.videoCall.domain.VideoCallEmpty
import com.valvinex.videoCall.domain.VideoCallRepository
import arrow.core.Either
import functional.emptySuccess
import functional.successOf
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import app.network.logging.NetworkErrorLogger
import app.videocall.network.MelbeVexTokenData
import app.videocall.network.MelbeVexUserData
import kotlin.coroutines.cancellation.CancellationException

internal class VideoCallRemoteApiImpl(
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
) : VideoCallRepository {

    override suspend fun getUserUri(uri: String): Either<VideoCallEmpty, UserIdentifier> {
        // Both the request and the decoding of the body run inside runCatching, so a network error
        // or a body that does not decode as DataResponse reaches onFailure.
        return runCatching {
            httpClient.get {
                url(uri)
            }.body<DataResponse<MelbeVexUserData>>()
        }.fold(
            onSuccess = { response -> successOf(UserIdentifier(response.data.melbevex_uri)) },
            onFailure = { throwable -> onFailure(throwable) },
        )
    }

    override suspend fun getOneTimeToken(uri: String, key: OneTimeKey): Either<VideoCallEmpty, OneTimeToken> {
        val result = runCatching {
            httpClient.get {
                url(uri)
                parameter("key", key.value)
            }.body<DataResponse<MelbeVexTokenData>>()
        }.fold(
            onSuccess = { response -> successOf(response) },
            onFailure = { throwable -> onFailure(throwable) },
        )
        // A Left from onFailure passes through unchanged; only a Right payload is unwrapped to its
        // token.
        return when (result) {
            is Either.Right -> Either.Right(OneTimeToken(result.value.data.token))
            is Either.Left -> result
        }
    }

    private suspend fun onFailure(throwable: Throwable): Either<VideoCallEmpty, Nothing> {
        // runCatching also catches CancellationException, so it is rethrown here to keep coroutine
        // cancellation working instead of logging it as a network error.
        if (throwable is CancellationException) throw throwable
        val message = throwable.getErrorMessage()
        networkErrorLogger.log(throwable, message)
        return emptySuccess(VideoCallEmpty)
    }

    companion object
}
