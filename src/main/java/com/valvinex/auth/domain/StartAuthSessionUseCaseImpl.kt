/*
 * Checks a phone number and then starts an auth session for it. The number is parsed and stored in
 * the shared auth flow state. The remote session start runs on the IO dispatcher, and the returned
 * steps go to the step resolver. Each stage works on Either, so a failure at any stage skips all
 * later stages and becomes a CheckResult.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import arrow.core.flatMap
import com.valvinex.auth.domain.PhoneNumberChecker.CheckResult
import app.authflow.AuthFlowState
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import app.validation.PhoneNumber

internal class StartAuthSessionUseCaseImpl(
    private val remoteApi: AuthService,
    private val dispatchersProvider: DispatchersProvider,
    private val showNextStep: StepResolver,
    private val authFlowState: AuthFlowState,
) : PhoneNumberChecker {

    override suspend fun checkPhoneNumber(
        phone: String,
    ): Either<CheckResult, Unit> {
        return PhoneNumber.parse(phone)
            .mapLeft {
                // Any parse failure becomes InvalidPhoneNumber, and the parser's own error detail
                // is dropped.
                CheckResult.InvalidPhoneNumber()
            }
            .onRight { phoneData ->
                authFlowState.phone = phoneData
            }
            .flatMap {
                // The phone is already stored in the state at this point, so it stays set even if
                // the session start or step resolution fails.
                withContext(dispatchersProvider.io()) {
                    // The service error's message is kept in Unspecified.
                    remoteApi.startSession(it).mapLeft { passwordResetError ->
                        CheckResult.Unspecified(
                            message = passwordResetError.message
                        )
                    }
                }
            }
            .flatMap { authSteps ->
                showNextStep.resolve(authSteps).mapLeft {
                    // The resolver's error content is discarded, and the result carries no
                    // message.
                    CheckResult.Unspecified()
                }
            }
    }
}
