/*
 * Acts on the first offered auth step inside Arrow's either block. Each raise ends the call as a
 * Left StepResult, and a handled step ends it as Right(Unit).
 */
package com.valvinex.auth.domain

import app.authflow.AuthFlowState
import app.authflow.AuthStep
import arrow.core.Either
import arrow.core.raise.either

class AuthStepRunner(
    private val authNavigator: AuthActions,
    private val authFlowState: AuthFlowState
) : StepResolver {
    override fun resolve(availableSteps: List<AuthStep>): Either<StepResolver.StepResult, Unit> =
        either {
            // Only the first step counts: an empty list raises StepNotAvailable, and any later
            // steps are ignored.
            val currentStep = availableSteps.firstOrNull()
                ?: raise(StepResolver.StepResult.StepNotAvailable.instance)
            // Each handled branch stores the step in authFlowState before calling the navigator.
            // VerifySms raises UnknownStep and leaves the state unchanged.
            when (currentStep) {
                is AuthStep.Challenge -> {
                    authFlowState.step = currentStep
                    authNavigator.onSubmit()
                }

                is AuthStep.PatientRegistration -> {
                    authFlowState.step = currentStep
                    authNavigator.onSkip()
                }

                is AuthStep.SetPassword -> {
                    authFlowState.step = currentStep
                    // For example, a list that starts with a SetPassword whose passportRequired is
                    // true stores that step, calls setLoading(true) and returns Right(Unit).
                    authNavigator.setLoading(currentStep.passportRequired)
                }

                is AuthStep.VerifySms -> {
                    raise(StepResolver.StepResult.UnknownStep.instance)
                }
            }
            Unit
        }
}
