/*
 * Sends an SMS code to the remote auth service, then passes the returned steps, without the
 * VerifySms ones, to the step resolver. A failure at either stage becomes an Unspecified result on
 * the Left side. Only a remote failure keeps its error message.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import app.authflow.AuthStep
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import app.validation.Url

internal class CompleteSmsChallengeUseCaseImpl(
    private val remoteApi: AuthService,
    private val dispatchersProvider: DispatchersProvider,
    private val showNextStep: StepResolver,
) : AuthStepHandler {

    override suspend fun handleInput(url: Url, code: String): Either<AuthStepHandler.StepResult, Unit> {
        // The remote call runs on the IO dispatcher, and its error is turned into a StepResult
        // inside that context, so the when below handles a single Either type.
        val remoteCallResult = withContext(dispatchersProvider.io()) {
            remoteApi.requestSmsCode(url = url, code = code)
                .mapLeft { error ->
                    AuthStepHandler.StepResult.Unspecified(error.message)
                }
        }

        return when (remoteCallResult) {
            is Either.Left -> remoteCallResult
            is Either.Right -> {
                // Steps to send a code to are dropped so the resolver only sees steps that still
                // need showing.
                val steps = remoteCallResult.value.filter {
                    it !is AuthStep.VerifySms
                }
                showNextStep.resolve(steps)
                    .mapLeft {
                        // Resolver failures lose their detail here, because Unspecified is built
                        // without a message, unlike in the remote-error branch.
                        AuthStepHandler.StepResult.Unspecified()
                    }
            }
        }
    }
}
