/*
 * Ktor send interceptor that adds a bearer token to requests that need auth. On a 401, it
 * refreshes tokens and retries once. The refresh use case is created on the IO dispatcher, and it
 * gets the bearer token taken from the failed request. The retry is marked with markBdAuthRequest.
 * A 401 on a request for which isBdAuthRequest holds is returned as it is, so refresh never loops.
 */
package com.valvinex

import json.DispatchersProvider
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.withContext
import arrow.core.Either

internal class AuthInterceptorImpl(
    private val refreshTokensUseCaseFactory: RefreshTokensUseCaseFactory,
    private val getAccessToken: TokenProvider,
    private val dispatchersProvider: DispatchersProvider
) : AuthInterceptor {

    override suspend fun intercept(sender: Sender, builder: HttpRequestBuilder): HttpClientCall {
        if (builder.requiresAuth()) {
            // If the fetch fails or gives no token, the request is sent without a header instead
            // of failing.
            val currentToken = getAccessToken.fetchToken()
                .getOrNull()
                ?.token
            if (currentToken != null) {
                builder.headers.addBearerHeader(currentToken)
            }
        }
        val response = sender.execute(builder)
        return if (response.response.status == HttpStatusCode.Unauthorized) {
            when {
                response.request.isBdAuthRequest() -> {
                    response
                }

                else -> {
                    // Only the creation runs on the IO dispatcher. The refresh call itself runs in
                    // the caller's context.
                    val refreshTokensUseCase = withContext(dispatchersProvider.io()) {
                        refreshTokensUseCaseFactory.create()
                    }
                    when (val result = refreshTokensUseCase.refresh(
                        TokenRefresher.Input(
                            response.request.headers.extractBearerToken()
                        )
                    )) {
                        is Either.Left -> {
                            // ignore
                        }
                        is Either.Right -> {
                            val updatedRequest = HttpRequestBuilder()
                            // This copies the method, url, headers and body of the original
                            // request before the refreshed token is added.
                            updatedRequest.takeFrom(builder)
                            updatedRequest.markBdAuthRequest()
                            updatedRequest.headers.addBearerHeader(result.value)
                            return sender.execute(updatedRequest)
                        }
                    }
                    // This is reached only when refresh returns Left, and the original 401
                    // response goes back to the caller.
                    response
                }
            }
        } else {
            response
        }
    }

}
