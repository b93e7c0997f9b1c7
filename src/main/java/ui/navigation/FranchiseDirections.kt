/*
 * Exposes three argument-free NavDirections, each an ActionOnlyNavDirections wrapping one global
 * action id: the franchise screen, login and onboarding.
 */
package ui.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FranchiseDirections private constructor() {
  companion object {
    fun createAction(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalFranchiseFragment)

    fun login(): NavDirections = ActionOnlyNavDirections(R.id.action_global_loginFragment)

    fun onboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_global_onboardingFragment)
  }
}
