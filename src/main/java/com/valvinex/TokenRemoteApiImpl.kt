/*
 * Exchanges a refresh token for new token data by POSTing it to the token URL from
 * HateoasUrlProvider. The call runs inside doNetworkCall, and its result goes to mapResponse
 * together with a lambda that turns a failure into an AccessTokenStorage.RemoteError and logs it.
 */
package com.valvinex

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import logging.Logger2
import app.network.auth.RefreshTokenRequest
import app.network.auth.TokenDataNetwork
import arrow.core.Either

class TokenRemoteApiImpl(
    private val httpClient: HttpClient,
    private val hateoasUrlProvider: HateoasUrlProvider
    ) : AccessTokenStorage {

    override suspend fun refreshTokens(token: RefreshToken): Either<AccessTokenStorage.RemoteError, TokenDataNetwork> {
        val response = doNetworkCall {
            httpClient.post {
                url(hateoasUrlProvider.getTokenUrl())
                setBody(RefreshTokenRequest(refresh = token.value))
                markNoAuthRequest()
                markBdAuthRequest()
            }.body<DataResponse<TokenDataNetwork>>()
        }

        return mapResponse(response) {
            // A ResponseException with status 401 maps to Server; any other status or exception
            // type maps to Unknown, and every case is logged with the throwable.
            when {
                it is ResponseException -> {
                    when (it.response.status) {
                        HttpStatusCode.Unauthorized -> AccessTokenStorage.RemoteError.Server
                        else -> AccessTokenStorage.RemoteError.Unknown
                    }
                }

                else -> AccessTokenStorage.RemoteError.Unknown
            }.also { _ ->
                log.e(it) {
                    "refresh token error"
                }
            }
        }
    }

    companion object {
        /**
         * Shared tag for this class's log output.
         */
        private val log = Logger2.withTag("TokenRemoteApiImpl")
    }
}
