/*
 * Starts a fresh registration flow by resetting the shared flow state, then choosing one of two
 * navigator actions.
 */
package com.valvinex.auth.domain

import app.authflow.AuthFlowState
import app.featureflags.Condition
import com.valvinex.auth.domain.models.FlowType

class RegistrationFlowUseCaseImpl(
    private val authNavigator: AuthActions,
    private val shouldAskPatientHasValviNexPolicy: Condition,
    private val authFlowState: AuthFlowState,
) : ShowRegistrationFlowUseCase {

    override fun invoke(patientHasValviNexId: ShowRegistrationFlowUseCase.PatientHasValviNexId) {
        authFlowState.phone = null
        authFlowState.step = null
        authFlowState.flowType = FlowType.Registration

        // onCancel runs only when the answer is Unknown and the condition holds, and the condition
        // is not checked at all otherwise. Every other case calls onNext.
        if (
            patientHasValviNexId == ShowRegistrationFlowUseCase.PatientHasValviNexId.Unknown &&
            shouldAskPatientHasValviNexPolicy()
        ) {
            authNavigator.onCancel()
        } else {
            authNavigator.onNext()
        }
    }
}
