/*
 * Wraps two navigation action ids leading away from the passport screen in argument-free
 * NavDirections; PassportViewModel picks between them.
 */
package com.valvinex.auth.screens.passport

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.R

class PassportNavigation private constructor() {
    companion object {
        fun first(): NavDirections = ActionOnlyNavDirections(R.id.action_passport_to_saved_address)
        fun second(): NavDirections = ActionOnlyNavDirections(R.id.action_passport_to_address)
    }
}
