/*
 * Navigates to onboarding only when ShouldShowOnboarding returns true; otherwise invoking it does
 * nothing.
 */
package com.valvinex.onboarding.domain

import onboarding.ShouldShowOnboarding

class ShowOnboardingIfNeededImpl(
  private val shouldShowOnboarding: ShouldShowOnboarding,
  private val navigator: OnboardingAction,
) : OnboardingCallback {
  override fun invoke() {
    if(shouldShowOnboarding.invoke()) navigator.perform()
  }
}
