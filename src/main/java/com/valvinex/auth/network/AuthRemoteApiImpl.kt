/*
 * Implements the authentication service over HTTP with a Ktor client, where each operation POSTs a
 * JSON body to a given URL and marks the request with markNoAuthRequest and markBdAuthRequest.
 * Step-returning calls share requestAuthSteps, which decodes a DataResponse of StepResponseData,
 * checks the allowed step URLs with the injected validator, and maps failures to AuthError through
 * handleError or, for starting a challenge, handleStartChallengeError. setPassword follows the
 * same pattern but yields AuthTokens. Coroutine cancellation is rethrown everywhere rather than
 * being turned into an error value.
 */
package com.valvinex.auth.network

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import app.authflow.AuthStep
import app.authflow.PassportLastSymbols
import app.authflow.Password
import app.authflow.RegisterPatientData
import app.network.logging.NetworkErrorLogger
import app.validation.PhoneNumber
import app.validation.Url
import app.validation.UrlValidator
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.DataResponse
import com.valvinex.ErrorCode
import com.valvinex.addBearerHeader
import com.valvinex.auth.domain.AuthService
import com.valvinex.auth.domain.AuthService.AuthError
import auth.network.models.ChallengeErrorResponse
import auth.network.models.CompleteChallengeRequest
import auth.network.models.RegisterPatientRequest
import auth.network.models.SetPasswordRequest
import auth.network.models.SetPasswordResponseData
import com.valvinex.auth.network.models.StartChallengeRequest
import auth.network.models.StartSessionRequest
import auth.network.models.StepResponseData
import auth.network.models.validateRequests
import com.valvinex.enhanceYourCalm
import com.valvinex.markBdAuthRequest
import com.valvinex.markNoAuthRequest
import com.valvinex.network.extensions.extractMessage
import com.valvinex.network.extensions.getErrorMessage
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CancellationException

/**
 * urlProvider supplies only the session-start URL; every other call receives its URL from the
 * caller, and isUrlValid is applied to the step URLs the server returns.
 */
internal class AuthRemoteApiImpl(
    private val httpClient: HttpClient,
    private val urlProvider: AuthApi,
    private val networkErrorLogger: NetworkErrorLogger,
    private val isUrlValid: UrlValidator,
) : AuthService {

    /**
     * Always returns Left and always logs. A 422 becomes RateLimitExceeded, a 403 becomes
     * Forbidden, and any other HTTP status becomes Unspecified with the decoded error list and the
     * numeric status. For example, a 500 whose body can't be parsed gives Unspecified(message,
     * emptyList(), 500).
     */
    private suspend fun handleError(e: Throwable): Either<AuthError, Nothing> {
        val errorMessage = e.getErrorMessage()

        if (e is ResponseException) {
            // Decoding the error body is best-effort, so a malformed body yields null instead of
            // replacing the original failure, while a cancellation during the read is still
            // propagated.
            val options = runCatching { e.response.body<ChallengeErrorResponse>() }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            val error = when (e.response.status) {
                HttpStatusCode.UnprocessableEntity -> AuthError.RateLimitExceeded(errorMessage)
                HttpStatusCode.Forbidden -> AuthError.Forbidden(errorMessage)
                else -> AuthError.Unspecified(errorMessage, options?.errors ?: emptyList(), e.response.status.value)
            }
            networkErrorLogger.log(e, errorMessage)
            return error.left()
        }

        // Failures without an HTTP response, such as I/O errors or a success body that fails to
        // decode, carry no message, error list or status.
        val error = AuthError.Unspecified(null, emptyList(), null)
        networkErrorLogger.log(e, errorMessage)
        return error.left()
    }

    /**
     * Branch order matters: a 422 with retry_after must be tested before a plain 422, and a 403
     * with the account_disabled code before a plain 403. Otherwise the more specific errors would
     * never be produced. The message here comes from the decoded body via extractMessage, not from
     * getErrorMessage.
     */
    private suspend fun handleStartChallengeError(e: Throwable): Either<AuthError, Nothing> {
        if (e is ResponseException) {
            val options = runCatching { e.response.body<ChallengeErrorResponse>() }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            val errorCode = options?.errors?.firstOrNull()?.code
            val errorMessage = options?.extractMessage()
            val retryAfter = options?.retry_after
            val error = when {
                e.response.status == HttpStatusCode.UnprocessableEntity && retryAfter != null -> {
                    AuthError.ChallengeRateLimitExceeded(
                        message = errorMessage,
                        waitSeconds = retryAfter,
                    )
                }
                e.response.status == HttpStatusCode.UnprocessableEntity -> {
                    AuthError.RateLimitExceeded(errorMessage)
                }
                e.response.status == HttpStatusCode.Forbidden && errorCode == ErrorCode.account_disabled -> {
                    AuthError.AccountDisabled(errorMessage)
                }
                e.response.status == HttpStatusCode.Forbidden -> {
                    AuthError.Forbidden(errorMessage)
                }
                // The status produced by enhanceYourCalm() maps to CantChallengeFactor; it is
                // reached only for statuses other than 422 and 403.
                e.response.status == HttpStatusCode.enhanceYourCalm() -> {
                    AuthError.CantChallengeFactor(errorMessage)
                }
                else -> AuthError.Unspecified(errorMessage, options?.errors ?: emptyList(), e.response.status.value)
            }
            networkErrorLogger.log(e, errorMessage)
            return error.left()
        }

        val error = AuthError.Unspecified(null, emptyList(), null)
        // Unlike handleError, the log entry here has no message.
        networkErrorLogger.log(e, null)
        return error.left()
    }

    /**
     * onError defaults to handleError, and block configures headers and body. A Left from onError
     * skips the step validation in flatMap, so only successful responses are validated.
     */
    private suspend fun requestAuthSteps(
        url: Url,
        onError: suspend (Throwable) -> Either<AuthError, DataResponse<StepResponseData>> = { e -> handleError(e) },
        block: HttpRequestBuilder.() -> Unit,
    ): Either<AuthError, List<AuthStep>> = runCatching {
        httpClient.post(url.value) {
            block()
        }.body<DataResponse<StepResponseData>>()
    }.onFailure { e ->
        if (e is CancellationException) throw e
    }.fold(
        onSuccess = { response -> response.right() },
        onFailure = { e -> onError(e) },
    ).flatMap { response ->
        // Step URLs that fail validation turn the whole response into an unknown error
        response.data.allowed_steps.validateRequests(isUrlValid)
            .mapLeft { AuthError.UnknownError }
    }

    /**
     * Sends patient data with the bearer token. A missing middle name is sent as null, and the
     * birth date is serialized through its toString form.
     */
    override suspend fun submitChallenge(
        url: Url,
        token: AccessToken,
        data: RegisterPatientData,
    ) = requestAuthSteps(url, block = {
        headers {
            addBearerHeader(token)
        }
        setBody(
            RegisterPatientRequest(
                first_name = data.firstName.value,
                last_name = data.lastName.value,
                middle_name = data.middleName?.value,
                birth_date = data.birthDate.toString(),
                consent = data.consent,
            )
        )
        markNoAuthRequest()
        markBdAuthRequest()
    })

    /**
     * No bearer header is attached; only the code is sent, wrapped in CompleteChallengeRequest.
     */
    override suspend fun requestSmsCode(url: Url, code: String) = requestAuthSteps(url, block = {
        setBody(CompleteChallengeRequest(code))
        markNoAuthRequest()
        markBdAuthRequest()
    })

    /**
     * Kept separate from requestAuthSteps because the response payload is SetPasswordResponseData.
     * If AuthTokens.create rejects the returned tokens, the result is UnknownError even though the
     * HTTP call succeeded.
     */
    override suspend fun setPassword(
        url: Url,
        token: AccessToken,
        password: Password,
        passportLastSymbols: PassportLastSymbols?
    ): Either<AuthError, AuthTokens> = runCatching {
        httpClient.post(url.value) {
            headers {
                addBearerHeader(token)
            }
            // An absent passportLastSymbols is sent as null.
            setBody(SetPasswordRequest(password.value, passportLastSymbols?.value))
            markNoAuthRequest()
            markBdAuthRequest()
        }.body<DataResponse<SetPasswordResponseData>>()
    }.onFailure { e ->
        if (e is CancellationException) throw e
    }.fold(
        onSuccess = { response -> response.data.right() },
        onFailure = { e -> handleError(e) },
    ).flatMap { setPasswordResponseData ->
        AuthTokens.create(
            accessToken = setPasswordResponseData.access_token,
            refreshToken = setPasswordResponseData.refresh_token,
        ).mapLeft { AuthError.UnknownError }
    }

    /**
     * If the provider can't supply a URL, the result is UnknownError and no request is sent.
     */
    override suspend fun startSession(phone: PhoneNumber) = urlProvider.refreshToken()
        .mapLeft { AuthError.UnknownError }
        .flatMap { url ->
            requestAuthSteps(url, block = {
                setBody(StartSessionRequest(phone.value))
                markNoAuthRequest()
                markBdAuthRequest()
            })
        }

    /**
     * The body is a default StartChallengeRequest, and errors go through handleStartChallengeError
     * so that challenge-specific limits and disabled accounts are reported.
     */
    override suspend fun startChallenge(
        url: Url
    ) = requestAuthSteps(
        url,
        block = {
            setBody(StartChallengeRequest())
            markNoAuthRequest()
            markBdAuthRequest()
        },
        onError = { e -> handleStartChallengeError(e) }
    )
}
