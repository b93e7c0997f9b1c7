/*
 * Implements AuthRepository with Ktor HTTP calls that return Arrow Either values: Right holds the
 * decoded payload and Left holds an AuthService.AuthError. Eight methods take their URL from the
 * caller, while fronterLegals and session resolve it through urlProvider and stop with
 * EnvironmentUnavailable if that lookup fails. Several calls unwrap the data field of a
 * DataResponse envelope, but activate returns the whole envelope. Any failure except coroutine
 * cancellation goes to handleError, which turns networkErrorResponseHandler's result into
 * Unspecified. smsCode is the exception: it sorts HTTP errors into account-disabled, rate-limited
 * or unspecified outcomes and logs each one.
 */
package com.valvinex.auth.network

import com.valvinex.BaseErrorResponse
import com.valvinex.DataResponse
import com.valvinex.ErrorCode
import com.valvinex.ResponseError
import com.valvinex.auth.domain.AuthRepository
import com.valvinex.auth.domain.AuthService
import auth.network.models.ActivateDataNetwork
import auth.network.models.ActivateRequest
import auth.network.models.ApiLoginDataNetwork
import auth.network.models.ConsentDataNetwork
import auth.network.models.ConsentRequest
import auth.network.models.FronterLegalsDataNetwork
import auth.network.models.LoginRequestNetwork
import auth.network.models.SessionDataNetwork
import auth.network.models.SmsCodeResponseNetwork
import auth.network.models.UpdatePasswordRequest
import auth.network.models.VerifySmsRequestNetwork
import com.valvinex.markBdAuthRequest
import com.valvinex.markNoAuthRequest
import com.valvinex.network.NetworkErrorResponseHandler
import app.network.auth.TokenDataNetwork
import consent.ConsentDocuments
import consent.network.models.toDomain
import arrow.core.Either
import arrow.core.left as failure
import arrow.core.right as success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import java.util.concurrent.CancellationException
import app.network.logging.NetworkErrorLogger

/**
 * The class keeps no mutable state, so its methods can be called in any order and at the same
 * time.
 */
class LegacyAuthRemoteApiImpl(
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
    private val urlProvider: AuthApi,
    private val networkErrorResponseHandler: NetworkErrorResponseHandler,
) : AuthRepository {

    override suspend fun fronterLegals(): Either<AuthService.AuthError, ConsentDocuments> {
        // If urlProvider returns Left, the method returns before any request is sent.
        val url = when (val urlResult = urlProvider.logoutRemote()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return AuthService.AuthError.EnvironmentUnavailable.failure()
        }

        val response = try {
            httpClient.get(url.value).body<DataResponse<FronterLegalsDataNetwork>>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return handleError(e)
        }
        return response.data.consent_documents.toDomain().success()
    }

    override suspend fun smsCode(url: String): Either<AuthService.AuthError, SmsCodeResponseNetwork> {
        return try {
            httpClient.post(url).body<SmsCodeResponseNetwork>().success()
        } catch (e: ResponseException) {
            handleSmsCodeError(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleOtherError(e)
        }
    }

    override suspend fun updateUserActivity(
        url: String
    ): Either<AuthService.AuthError, Unit> {
        return try {
            // The response is ignored, so any request that does not throw counts as success.
            httpClient.put(url)
            Unit.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override suspend fun patientVerifySms(
        url: String,
        smsRequest: VerifySmsRequestNetwork?
    ): Either<AuthService.AuthError, Unit> {
        return try {
            httpClient.post(url) {
                // The nullable request object is sent unchanged.
                setBody(smsRequest)
            }.body<Unit>().success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override suspend fun session(): Either<AuthService.AuthError, SessionDataNetwork> {
        val url = when (val urlResult = urlProvider.getConfig()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return AuthService.AuthError.EnvironmentUnavailable.failure()
        }

        return try {
            httpClient.get(url.value) {
                // Both markers are set inside the request builder, before the request is sent.
                markNoAuthRequest()
                markBdAuthRequest()
            }.body<DataResponse<SessionDataNetwork>>()
                .data.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override suspend fun activate(
        url: String,
        request: ActivateRequest?
    ): Either<AuthService.AuthError, DataResponse<ActivateDataNetwork>> {
        return try {
            httpClient.post(url) {
                setBody(request)
            }.body<DataResponse<ActivateDataNetwork>>().success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override suspend fun setPassword(
        url: String,
        request: UpdatePasswordRequest?,
    ): Either<AuthService.AuthError, Unit> {
        return try {
            httpClient.put(url) {
                // The body is decoded as Unit, so any payload the server returns is discarded.
                setBody(request)
            }.body<Unit>().success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override suspend fun verifySms(
        url: String,
        request: VerifySmsRequestNetwork?,
    ): Either<AuthService.AuthError, TokenDataNetwork> {
        return try {
            httpClient.post(url) {
                setBody(request)
            }.body<DataResponse<TokenDataNetwork>>().data.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override suspend fun login(
        url: String,
        request: LoginRequestNetwork?,
    ): Either<AuthService.AuthError, ApiLoginDataNetwork> {
        return try {
            httpClient.post(url) {
                // Login is flagged with markNoAuthRequest only; session also sets
                // markBdAuthRequest.
                markNoAuthRequest()
                setBody(request)
            }.body<DataResponse<ApiLoginDataNetwork>>()
                .data.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    override suspend fun consent(url: String, request: ConsentRequest?): Either<AuthService.AuthError, ConsentDataNetwork> {
        return try {
            httpClient.put(url) {
                setBody(request)
            }.body<DataResponse<ConsentDataNetwork>>().data.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /** The error handling of every call, for handlers outside this class. */
    internal suspend fun handleErrorResume(e: Throwable) = handleError<Nothing>(e)

    /**
     * Because T is generic, this can serve as the failure branch of any return type;
     * networkErrorResponseHandler supplies message, errors and responseCode, and handleError
     * copies them into Unspecified.
     */
    private suspend fun <T> handleError(e: Throwable): Either<AuthService.AuthError, T> {
        val errorResponse = networkErrorResponseHandler.handle(e)
        return AuthService.AuthError.Unspecified(
            message = errorResponse.message,
            errors = errorResponse.errors,
            responseCode = errorResponse.responseCode
        ).failure()
    }

    private suspend fun <T> handleSmsCodeError(e: ResponseException): Either<AuthService.AuthError, T> {
        // If the error body cannot be parsed, it becomes null and errors falls back to an empty
        // list; cancellation is still rethrown.
        val errorBody = runCatching { e.response.body<BaseErrorResponse>() }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

        val httpStatusCode = e.response.status.value
        val errors: List<ResponseError> = errorBody?.errors ?: emptyList()
        val firstError = errors.firstOrNull()
        // Only the first error matters. With no errors the message is null, with too_many_requests
        // it is an empty string, and otherwise it is that error's own message.
        val errorMessage = when {
            firstError == null -> null
            firstError.code == ErrorCode.too_many_requests -> ""
            else -> firstError.message
        }

        val errorCode = firstError?.code

        // When the first error code is account_disabled, the method logs it and returns
        // AccountDisabled without trying the SMS parse below.
        if (errorCode != null && errorCode in ignoredErrorCodes) {
            networkErrorLogger.log(e, errorMessage)
            return AuthService.AuthError.AccountDisabled(errorMessage).failure()
        }

        // Try to read the error body as an SMS code response
        val smsResponse = runCatching { e.response.body<SmsCodeResponseNetwork>()
        }.onFailure { if (it is CancellationException) throw it }
            .getOrNull()

        // The error is logged once here, whether or not the SMS parse below succeeded.
        networkErrorLogger.log(e, errorMessage)

        // Example: an error body whose first code is too_many_requests and which also decodes as
        // SmsCodeResponseNetwork gives SmsCodeRateLimitExceeded("", retry_after).
        return if (smsResponse != null) {
            AuthService.AuthError.SmsCodeRateLimitExceeded(errorMessage, smsResponse.retry_after).failure()
        } else {
            // The real HTTP status is kept, for example 500, together with every parsed error.
            AuthService.AuthError.Unspecified(
                message = errorMessage,
                errors = errors,
                responseCode = httpStatusCode
            ).failure()
        }
    }

    /**
     * This is not suspend and does not use networkErrorResponseHandler; it logs with a null
     * message and returns an Unspecified with every field empty.
     */
    private fun <T> handleOtherError(e: Throwable): Either<AuthService.AuthError, T> {
        networkErrorLogger.log(e, null)

        return AuthService.AuthError.Unspecified(
            message = null,
            errors = emptyList(),
            responseCode = null
        ).failure()
    }

    companion object {
        /**
         * This holds only account_disabled, which is the only code that handleSmsCodeError maps to
         * AccountDisabled.
         */
        private val ignoredErrorCodes = arrayOf(ErrorCode.account_disabled)
    }
}
