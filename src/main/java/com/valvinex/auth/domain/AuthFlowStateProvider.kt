package com.valvinex.auth.domain

import app.authflow.AuthFlowState
import app.authflow.AuthStep
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import consent.ConsentDocuments
import com.valvinex.auth.domain.AuthStateProvider.ErrorMessageHolder
import com.valvinex.auth.domain.AuthStateProvider.ErrorMessageHolder.Unspecified

class AuthFlowStateProvider(private val authFlowState: AuthFlowState) : AuthStateProvider {
    override fun invoke(): Either<ErrorMessageHolder, ConsentDocuments> {
        // Only a PatientRegistration step yields its consent documents as Right. Any other step, including a null step,
        // gives Left Unspecified with a null message.
        val result = when (val currentStep = authFlowState.step) {
            is AuthStep.PatientRegistration -> currentStep.consentDocuments.right()
            else -> Unspecified().left()
        }
        return result
    }
}
