/*
 * Performs the onboarding action by navigating the Android navigator to the onboarding screen
 * route.
 */
package com.valvinex.onboarding.domain

import navigation.AndroidNavigator
import screens.OnboardingScreen

internal class OnboardingNavigatorImpl(
  private val androidNavigator: AndroidNavigator,
) : OnboardingAction {
  override fun perform() {
    androidNavigator.navigate(OnboardingScreen.route())
  }
}
