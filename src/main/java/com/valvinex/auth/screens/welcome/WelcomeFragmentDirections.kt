/*
 * Builds the argument-less navigation actions to activation and login; the private constructor
 * leaves only these companion functions usable.
 */
package com.valvinex.auth.screens.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

class WelcomeFragmentDirections private constructor() {

    companion object {
        fun toActivation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_activation)

        fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login)
    }
}
