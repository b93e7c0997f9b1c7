/*
 * Supplies the argument-free NavDirections that moves from the full-name step to the passport
 * step.
 */
package com.valvinex.auth.screens.passport

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

class PassportRoutes private constructor() {
    companion object {
        fun passportRoute(): NavDirections = ActionOnlyNavDirections(R.id.action_full_name_to_passport)
    }
}
