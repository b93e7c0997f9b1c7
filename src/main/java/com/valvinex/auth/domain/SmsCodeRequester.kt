/*
 * Describes requesting an SMS code. Success carries a wait in seconds and a verification Url.
 * Failure is a rate limit, which also carries its own wait, a disabled account or an unspecified
 * error, each with an optional message.
 */
package com.valvinex.auth.domain

import app.validation.Url
import arrow.core.Either

interface SmsCodeRequester {
    suspend fun requestSmsCode(): Either<SmsRequestError, SmsRequestResult>

    data class SmsRequestResult(val waitSeconds: Int, val verifySmsUrl: Url)

    sealed interface SmsRequestError {
        val message: String?

        data class RateLimitExceeded(override val message: String?, val waitSeconds: Int) : SmsRequestError
        data class AccountDisabled(override val message: String?) : SmsRequestError
        data class Unspecified(override val message: String?) : SmsRequestError
    }
}
