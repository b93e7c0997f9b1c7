package com.valvinex.auth.domain

import arrow.core.Either
import authflow.AuthStep
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import app.validation.Url2

internal class CompleteSmsChallengeUseCaseImpl(
    private val remoteApi: AuthService,
    private val dispatchersProvider: DispatchersProvider,
    private val showNextStep: StepResolver,
) : AuthStepHandler {

    override suspend fun invoke(url: Url2, code: String): Either<AuthStepHandler.StepResult, Unit> {
        // Runs the SMS-code request on the IO dispatcher; a remote failure keeps its error message
        // in the returned result.
        val remoteCallResult = withContext(dispatchersProvider.io()) {
            remoteApi.requestSmsCode(url = url, code = code)
                .mapLeft { error ->
                    AuthStepHandler.StepResult.UnspecifiedStepResult(error.message)
                }
        }

        return when (remoteCallResult) {
            is Either.Left -> remoteCallResult
            is Either.Right -> {
                // Skipped steps are dropped so the resolver only sees steps that still need
                // showing.
                val steps = remoteCallResult.value.filter {
                    it !is AuthStep.Skipped
                }
                showNextStep.resolve(steps = steps)
                    .mapLeft {
                        // Resolver failures lose their detail and carry no message, unlike remote
                        // errors.
                        AuthStepHandler.StepResult.UnspecifiedStepResult()
                    }
            }
        }
    }
}
