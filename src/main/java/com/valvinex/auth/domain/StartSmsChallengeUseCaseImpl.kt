/*
 * Requests an SMS code for the challenge step currently held in the auth flow state. The challenge
 * URL is read from the state, and the remote call runs on the IO dispatcher. Service errors are
 * mapped to SmsRequestError variants. The returned step list is turned into a result that holds
 * the challenge wait time and the SMS verification URL. The state is only read here and is never
 * written.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.raise.either
import app.authflow.AuthFlowState
import app.authflow.AuthStep
import json.DispatchersProvider
import kotlinx.coroutines.withContext

internal class StartSmsChallengeUseCaseImpl(
    private val authFlowState: AuthFlowState,
    private val remoteApi: AuthService,
    private val dispatchersProvider: DispatchersProvider,
) : SmsCodeRequester {

    override suspend fun requestSmsCode():
            Either<SmsCodeRequester.SmsRequestError, SmsCodeRequester.SmsRequestResult> {
        // If the current step is not a Challenge, including when it is null, this fails with
        // Unspecified and makes no network call.
        val challengeStep = authFlowState.step as? AuthStep.Challenge
            ?: return SmsCodeRequester.SmsRequestError.Unspecified(message = null).left()
        // Only the remote call runs on the IO dispatcher. The error mapping and step extraction
        // run in the caller's context.
        return withContext(dispatchersProvider.io()) {
            remoteApi.startChallenge(challengeStep.url)
        }
            .mapLeft { authError ->
                when (authError) {
                    is AuthService.AuthError.AccountDisabled -> SmsCodeRequester.SmsRequestError.AccountDisabled(
                        message = authError.message,
                    )

                    is AuthService.AuthError.ChallengeRateLimitExceeded -> SmsCodeRequester.SmsRequestError.RateLimitExceeded(
                        message = authError.message,
                        waitSeconds = authError.waitSeconds
                    )

                    else -> {
                        // Every other error kind becomes Unspecified and keeps its message.
                        SmsCodeRequester.SmsRequestError.Unspecified(
                            message = authError.message
                        )
                    }
                }
            }
            .flatMap { list ->
                either {
                    // The list must contain both a Challenge step and a VerifySms step, and the
                    // first of each is used. For example, a list holding only a Challenge raises
                    // Unspecified with no message.
                    val challenge = list.filterIsInstance<AuthStep.Challenge>()
                        .firstOrNull()
                        ?: raise(SmsCodeRequester.SmsRequestError.Unspecified(message = null))
                    val verifySms = list.filterIsInstance<AuthStep.VerifySms>()
                        .firstOrNull()
                        ?: raise(SmsCodeRequester.SmsRequestError.Unspecified(message = null))
                    SmsCodeRequester.SmsRequestResult(
                        waitSeconds = challenge.waitSeconds,
                        verifySmsUrl = verifySms.url,
                    )
                }
            }
    }
}
