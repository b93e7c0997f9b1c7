package com.valvinex.auth.domain

import arrow.core.Either
import arrow.core.flatMap
import authflow.AuthFlowState
import authflow.AuthStep
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import app.validation.PhoneNumber

internal class StartAuthSessionUseCaseImpl(
    private val remoteApi: AuthService,
    private val dispatchersProvider: DispatchersProvider,
    private val showNextStep: StepResolver,
    private val authFlowState: AuthFlowState,
) : PhoneNumberChecker {

    /**
     * Stores the validated phone in the flow state before the network call, so it stays set even
     * if the reset request or step resolution fails.
     */
    override suspend fun checkPhoneNumber(
        phone: String,
    ): Either<CheckResult, List<AuthStep>> {
        return PhoneNumber.create(phone)
            .mapLeft {
                CheckResult.InvalidPhoneNumber()
            }
            .onRight { phoneData ->
                authFlowState.setPhoneNumber(phoneData)
            }
            .flatMap {
                withContext(dispatchersProvider.io()) {
                    remoteApi.resetPassword(it).mapLeft { passwordResetError ->
                        CheckResult.UnspecifiedCheck(
                            message = passwordResetError.message
                        )
                    }
                }
            }
            .flatMap { authSteps ->
                showNextStep(steps = authSteps).mapLeft {
                    // The resolver's own error is dropped, so only a generic failure reaches the
                    // caller.
                    CheckResult.UnspecifiedCheck()
                }
            }
    }
}
