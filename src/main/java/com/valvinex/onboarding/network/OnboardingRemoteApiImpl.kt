/*
 * Fetches onboarding over HTTP: the URL comes from the URL provider, the body is read as an
 * OnboardingResponse, and its data is mapped to the domain model along with the Lottie preloading
 * use case. When no URL can be obtained, the result is Left(Unspecified) and nothing is logged.
 * Request or parsing errors are logged through onFailure and also become Left(Unspecified), while
 * cancellation is rethrown.
 */
package com.valvinex.onboarding.network

import arrow.core.Either
import app.network.logging.NetworkErrorLogger
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.onboarding.domain.OnboardingRemoteApi
import com.valvinex.onboarding.network.models.OnboardingResponse
import com.valvinex.onboarding.network.models.toDomain
import com.valvinex.uiComponents.domain.PreloadLottieAnimationUseCase
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import onboarding.Onboarding
import java.util.concurrent.CancellationException

internal class OnboardingRemoteApiImpl(
    private val urlProvider: OnboardingApi,
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
    private val preloadLottieAnimation: PreloadLottieAnimationUseCase
) : OnboardingRemoteApi {

    /**
     * Logs the throwable with the message derived from it, then maps every such failure to the
     * single Unspecified state.
     */
    private suspend fun onFailure(e: Throwable): Either<OnboardingRemoteApi.State, Onboarding> {
        val errorMessage = e.getErrorMessage()
        networkErrorLogger.log(e, errorMessage)
        return Either.Left(OnboardingRemoteApi.State.Unspecified)
    }

    override suspend fun getOnboarding(): Either<OnboardingRemoteApi.State, Onboarding> {
        when (val url = urlProvider.getUrl()) {
            is Either.Left -> return Either.Left(OnboardingRemoteApi.State.Unspecified)
            is Either.Right -> {
                val resultResponse: OnboardingResponse = try {
                    val statement: HttpStatement = httpClient.prepareGet(url.value.value)
                    val response: HttpResponse = statement.execute()
                    response.call.body()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine's cancellation is not swallowed by
                    // the generic Throwable catch below.
                    throw e
                } catch (e: Throwable) {
                    return onFailure(e)
                }
                return Either.Right(resultResponse.data.toDomain(preloadLottieAnimation))
            }
        }
    }
}
