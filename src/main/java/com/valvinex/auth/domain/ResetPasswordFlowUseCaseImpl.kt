/*
 * Starts the reset-password flow: stores a phone parsed from the message, clears the step and
 * calls onNext.
 */
package com.valvinex.auth.domain

import app.authflow.AuthFlowState
import app.validation.PhoneNumber
import com.valvinex.auth.domain.models.FlowType

class ResetPasswordFlowUseCaseImpl(
    private val authNavigator: AuthActions,
    private val authFlowState: AuthFlowState,
) : AuthTokenSink {

    override fun showMessage(message: String?) {
        // A null message, or one that fails to parse, leaves phone null.
        authFlowState.phone = message?.let { PhoneNumber.parse(it).getOrNull() }
        authFlowState.step = null
        authFlowState.flowType = FlowType.ResetPassword

        authNavigator.onNext()
    }
}
