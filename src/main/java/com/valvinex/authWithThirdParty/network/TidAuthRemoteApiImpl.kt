/*
 * Sends sign-in tokens to the environment's third-party auth URL and turns the reply into the next
 * auth step, with tokens when the server returns them. The URL is resolved first, and the POST is
 * made only if that succeeds. The response is then mapped by the response mapper in this package.
 * Any failure along the way collapses into a single error value.
 */
package com.valvinex.authWithThirdParty.network

import app.auth2.TidAuthStepWithTokens
import app.validation.UrlValidator
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import com.valvinex.AuthTokens
import com.valvinex.authWithThirdParty.domain.TidTokensSaver
import auth.request.TidAuthStepResponse
import auth.request.toTidAuthRequest
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.network.NetworkErrorResponseHandler
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.util.concurrent.CancellationException

class TidAuthRemoteApiImpl(
    private val httpClient: HttpClient,
    private val urlProvider: EnvironmentUrlProvider,
    private val isUrlValid: UrlValidator,
    private val networkErrorResponseHandler: NetworkErrorResponseHandler,
) : TidTokensSaver {
    /**
     * Every Left becomes Failed(null), whether it comes from the URL lookup, the mapper or a
     * caught request failure, so callers cannot tell these causes apart. Request failures still
     * reach the error handler first.
     */
    override suspend fun saveTokens(
        tokens: AuthTokens
    ): Either<TidTokensSaver.Error, TidAuthStepWithTokens> {
        // If the URL lookup yields a Left, flatMap passes it on and no request is sent.
        return urlProvider.observeAppUrl { it.tidAuthUrl }.flatMap { url ->
            runCatching {
                httpClient.post(url.value) {
                    // A failure while reading or decoding the TidAuthStepResponse body is caught
                    // the same way as a failure while sending.
                    setBody(tokens.toTidAuthRequest())
                }.body<TidAuthStepResponse>()
            }.onFailure {
                // Cancellation is propagated instead of being handled as a network error
                if (it is CancellationException) throw it
            }.fold(
                onSuccess = { result -> result.toAuthResultFromStep(isUrlValid) },
                onFailure = {
                    networkErrorResponseHandler.handle(it)
                    Unit.left()
                },
            )
        }.mapLeft { TidTokensSaver.Error.Failed(null) }
    }
}
