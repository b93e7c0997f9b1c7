/*
 * Checks a third-party session, records an analytics event for the outcome, and turns the result
 * into an Either holding tokens on success or a use-case error on failure.
 */
package com.valvinex.authWithThirdParty.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.auth.analytics.TbankAuthResultFailureEvent
import app.auth.analytics.TbankAuthResultSuccess
import app.auth2.AuthResult
import com.valvinex.AuthTokens
import com.valvinex.analytics.AnalyticsFlowTracker

class AuthorizeWithTidUseCaseImpl(
    private val thirdPartyAuthClient: ThirdPartySessionChecker,
    private val analytics: AnalyticsFlowTracker
) :
    AuthorizeWithTidUseCase {
    override suspend fun invoke(): Either<AuthorizeWithTidUseCase.Error, AuthTokens> {
        return when (val authResult = thirdPartyAuthClient.check()) {
            is AuthResult.AuthFailure -> {
                // Tracked before mapping, so every failure kind, cancellation included, is
                // reported with its code.
                analytics.track(TbankAuthResultFailureEvent(authResult.code))
                // Cancelled stays distinct; server and validation failures both become Failed,
                // keeping the original code.
                when (authResult) {
                    is AuthResult.AuthFailure.Cancelled -> AuthorizeWithTidUseCase.Error.Cancelled(authResult.code)
                    is AuthResult.AuthFailure.ServerFailure, is AuthResult.AuthFailure.ValidationFailure -> AuthorizeWithTidUseCase.Error.Failed(authResult.code)
                }.left()
            }

            is AuthResult.Success -> {
                analytics.track(TbankAuthResultSuccess)
                authResult.value.right()
            }
        }
    }
}
