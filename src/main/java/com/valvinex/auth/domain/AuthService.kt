package com.valvinex.auth.domain

import app.authflow.EmailVerificationCode
import app.authflow.VerificationCode
import app.validation.PhoneNumber
import app.validation.Url
import auth.network.models.RegisterPatientRequest
import arrow.core.Either
import com.valvinex.AccessToken
import com.valvinex.ResponseError

/**
 * Contract for the account check, password reset, SMS code and challenge calls; every failure is
 * an AuthError with a nullable message.
 */
interface AuthService {
    /**
     * The only failure here is UnknownError, so callers need not handle the other AuthError cases.
     */
    suspend fun checkAccount(url: Url): Either<AuthError.UnknownError, Boolean>

    suspend fun resetPassword(
        phone: PhoneNumber
    ): Either<AuthError.UnknownError, Unit>

    suspend fun requestSmsCode(
        url: Url,
        phone: String
    ): Either<AuthError, Unit>

    suspend fun submitChallenge(
        url: Url,
        token: AccessToken,
        challenge: RegisterPatientRequest
    ): Either<AuthError, Unit>

    suspend fun verifyCredentials(
        url: Url,
        token: AccessToken,
        email: EmailVerificationCode,
        phoneNumber: VerificationCode
    ): Either<AuthError, Unit>

    interface AuthErrorMessage {
        val message: String?
    }

    sealed interface AuthError : AuthErrorMessage {
        /**
         * Shared singleton with no response code, no errors and no message.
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
         * waitSeconds is a Long here but an Int in ChallengeRateLimitExceeded, so convert before
         * handling both the same way.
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

    interface ErrorDetails : AuthErrorMessage {
        val responseCode: Int?
        val errors: List<ResponseError>
    }

    /**
     * Marker with no members of its own. It is implemented only by Unspecified,
     * SmsCodeRateLimitExceeded and AccountDisabled.
     */
    interface ErrorWithMessage : AuthErrorMessage
}
