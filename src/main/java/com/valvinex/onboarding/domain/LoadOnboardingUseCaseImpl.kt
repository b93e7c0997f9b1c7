/*
 * Loads onboarding from the remote API on the IO dispatcher, but only when persisted preferences
 * say onboarding is not completed, and puts a successful result into the in-memory store.
 */
package com.valvinex.onboarding.domain

import arrow.core.Either
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import onboarding.Onboarding

internal class LoadOnboardingUseCaseImpl(
  private val persistenceApi: OnboardingPreferences,
  private val remoteApi: OnboardingRemoteApi,
  private val inMemoryApi: OnboardingStore,
  private val dispatchersProvider: DispatchersProvider,
) : OnboardingFetcher {
  override suspend fun invoke() {
    if (!persistenceApi.isCompleted()) {
      withContext(dispatchersProvider.io()) {
        // Only a Right result is stored; a Left leaves whatever the store already held.
        when (val response = remoteApi.getOnboarding()) {
          is Either.Right<Onboarding> -> { // add if loaded correctly
                    inMemoryApi.saveState(response.value)
            }

          else -> {
            // a failed load leaves the stored state unchanged
          }
        }
      }
    }
  }
}
