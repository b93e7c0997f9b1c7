/*
 * Runs a third-party sign-in inside Arrow's either block, which authorizes, sends the tokens to
 * the backend on the IO dispatcher, stores the returned step for backend-driven UI and persists
 * any returned auth tokens. Any Left stops the block at its bind, after its onLeft has shown
 * feedback.
 */
package com.valvinex.authWithThirdParty.domain

import arrow.core.raise.either
import com.valvinex.RefreshTokenStorage
import com.valvinex.uiComponents.domain.ShowErrorMessageUseCase
import data.steps.StepApi
import json.DispatchersProvider
import kotlinx.coroutines.withContext

internal class AuthWithTidAndActivateProductUseCaseImpl(
    private val authorizeWithTid: AuthorizeWithTidUseCase,
    private val dispatchersProvider: DispatchersProvider,
    private val navigator: ThirdPartyActions,
    private val remoteApi: TidTokensSaver,
    private val saveAuthTokens: RefreshTokenStorage,
    private val showErrorMessage: ShowErrorMessageUseCase,
    private val backendDrivenUiInMemoryApi: StepApi,
) : ThirdPartySignIn {
  // Failures are shown to the user inside the block, so the resulting Either is not used.
  override suspend fun signIn() {
    either {
      // A cancelled authorization shows nothing, while a failed one shows the error with null
      // text; either way nothing after this runs.
      val tidTokens = authorizeWithTid()
          .onLeft { error ->
            when (error) {
              is AuthorizeWithTidUseCase.Error.Cancelled -> Unit
              is AuthorizeWithTidUseCase.Error.Failed -> showErrorMessage.show(null)
            }
          }
          .bind()

      navigator.onSuccess()

      // Only the save runs on IO; on failure the error's message, or an empty string if it has
      // none, is shown.
      val stepWithTokens = withContext(dispatchersProvider.io()) {
        remoteApi.saveTokens(tidTokens)
          .onLeft { error ->
            navigator.onCancel()
            showErrorMessage.show(
              when (error) {
                is TidTokensSaver.Error.Failed -> error.message ?: ""
              }
            )
          }
          .bind()
      }

      stepWithTokens.step.also {
        backendDrivenUiInMemoryApi.setStep(it)
      }

      navigator.onCancel()

      // Null tokens are skipped, but the step is already stored.
      stepWithTokens.tokens?.let {
        saveAuthTokens.save(it)
      }

      navigator.onFailure()
    }
  }
}
