/*
 * Companion-only factory whose actionToSupport returns a new argument-free action to
 * NavDestinationIds.fragmentE on each call.
 */
package app.navigation.actions2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FragmentActionsE private constructor() {

    companion object {
        fun actionToSupport(): NavDirections =
            ActionOnlyNavDirections(NavDestinationIds.fragmentE)
    }
}
