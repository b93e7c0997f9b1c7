package com.valvinex.auth.domain

import app.authflow.AuthFlowState
import app.authflow.AuthStep
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.valvinex.auth.domain.AuthStateProvider.ErrorMessageHolder
import com.valvinex.auth.domain.AuthStateProvider.ErrorMessageHolder.Unspecified

class AuthFlowStateProvider(private val authFlowState: AuthFlowState) : AuthStateProvider {
    override fun invoke(): Either<ErrorMessageHolder, String> {
        // Only a Prompt step yields its message as Right. Any other step, including a null step,
        // gives Left Unspecified with a null message.
        val result = when (val currentStep = authFlowState.step) {
            is AuthStep.Prompt -> currentStep.message.right()
            else -> Unspecified().left()
        }
        return result
    }
}
