/*
 * Holds the last saved onboarding in one field; getState returns null until saveState is first
 * called.
 */
package com.valvinex.onboarding.domain

import onboarding.Onboarding

internal class InMemoryOnboardingApiImpl : OnboardingStore {

  private var onboarding : Onboarding? = null

  override fun saveState(onboarding: Onboarding) {
    this.onboarding = onboarding
  }

  override fun getState() = onboarding
}
