/*
 * Declares the suspending calls of a staged auth exchange. Four calls return a list of AuthStep
 * values on success, while setPassword returns AuthTokens instead. Failures come back as Left
 * AuthError, a sealed family whose members all expose an optional message. Some members also add
 * response details, wait times or the ErrorWithMessage marker.
 */
package com.valvinex.auth.domain

import app.authflow.AuthStep
import app.authflow.PassportLastSymbols
import app.authflow.Password
import app.authflow.RegisterPatientData
import app.validation.PhoneNumber
import app.validation.Url
import arrow.core.Either
import com.valvinex.AccessToken
import com.valvinex.AuthTokens
import com.valvinex.ResponseError

interface AuthService {
    /** Sends a new SMS code; the answer holds the next challenge and where to send the code. */
    suspend fun startChallenge(url: Url): Either<AuthError, List<AuthStep>>

    suspend fun startSession(
        phone: PhoneNumber
    ): Either<AuthError, List<AuthStep>>

    suspend fun requestSmsCode(
        url: Url,
        code: String
    ): Either<AuthError, List<AuthStep>>

    suspend fun submitChallenge(
        url: Url,
        token: AccessToken,
        data: RegisterPatientData
    ): Either<AuthError, List<AuthStep>>

    suspend fun setPassword(
        url: Url,
        token: AccessToken,
        password: Password,
        passportLastSymbols: PassportLastSymbols?
    ): Either<AuthError, AuthTokens>

    interface AuthErrorMessage {
        val message: String?
    }

    sealed interface AuthError : AuthErrorMessage {
        /**
         * A single shared instance whose response code and message are null and whose errors list
         * is empty.
         */
        object UnknownError : AuthError, ErrorDetails {
            override val responseCode: Int? = null
            override val errors: List<ResponseError> = emptyList()
            override val message: String? = null
        }

        data class Unspecified(
            override val message: String?,
            override val errors: List<ResponseError>,
            override val responseCode: Int?
        ) : AuthError, ErrorDetails, ErrorWithMessage

        data class Forbidden(override val message: String?) : AuthError

        /** The environment holds no URL for the call, so no request was made. */
        object EnvironmentUnavailable : AuthError {
            override val message: String? = null
        }

        data class RateLimitExceeded(override val message: String?) : AuthError
        /**
         * waitSeconds is a Long here but an Int in ChallengeRateLimitExceeded, and of the two only
         * this one implements ErrorWithMessage.
         */
        data class SmsCodeRateLimitExceeded(
            override val message: String?,
            val waitSeconds: Long
        ) : AuthError, ErrorWithMessage

        data class ChallengeRateLimitExceeded(
            override val message: String?,
            val waitSeconds: Int
        ) : AuthError

        data class CantChallengeFactor(override val message: String?) : AuthError

        data class AccountDisabled(override val message: String?) : AuthError, ErrorWithMessage
    }

    /**
     * Within AuthError only UnknownError and Unspecified implement this, so only they expose a
     * response code and an error list.
     */
    interface ErrorDetails : AuthErrorMessage {
        val responseCode: Int?
        val errors: List<ResponseError>
    }

    /**
     * Adds no members and only marks Unspecified, SmsCodeRateLimitExceeded and AccountDisabled.
     */
    interface ErrorWithMessage : AuthErrorMessage
}
