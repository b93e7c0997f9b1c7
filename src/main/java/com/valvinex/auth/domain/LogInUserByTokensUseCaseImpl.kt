/*
 * Logs a user in with tokens: it saves them, notifies every AuthCallback and then tells the
 * loading listener whether the current flow is Registration. Inside the either block a failed save
 * stops the remaining steps, and any failure maps to AuthOutcomeDefault.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import arrow.core.raise.either
import app.authflow.AuthFlowState
import com.valvinex.AuthTokens
import com.valvinex.RefreshTokenStorage
import com.valvinex.auth.domain.models.FlowType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class LogInUserByTokensUseCaseImpl(
    private val showAuthorizedAppSection: AuthLoadingListener,
    private val saveAuthTokens: RefreshTokenStorage,
    private val userLoggedInListeners: List<AuthCallback>,
    private val authFlowState: AuthFlowState
) : AuthUseCase {

    override suspend fun invoke(tokens: AuthTokens): Either<AuthUseCase.AuthOutcome, Unit> = either {
        saveAuthTokens.save(tokens).bind()

        // coroutineScope waits for the launched notifications to finish, so every listener's
        // onComplete runs before setVisible.
        coroutineScope {
            launch {
                userLoggedInListeners.forEach {
                    it.onComplete()
                }
            }
        }

        // This is true only for FlowType.Registration, so any other flow type passes false.
        showAuthorizedAppSection.setVisible(authFlowState.flowType == FlowType.Registration)
    }.mapLeft {
        AuthUseCase.AuthOutcome.AuthOutcomeDefault
    }
}
