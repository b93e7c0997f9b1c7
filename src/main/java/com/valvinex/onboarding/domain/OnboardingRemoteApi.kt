/*
 * Fetches onboarding remotely as an Either, with a failure State whose only variant is
 * Unspecified.
 */
package com.valvinex.onboarding.domain

import arrow.core.Either
import onboarding.Onboarding

internal interface OnboardingRemoteApi {
  suspend fun getOnboarding() : Either<State, Onboarding>

   sealed class State {
    data object Unspecified : State()
  }
}
