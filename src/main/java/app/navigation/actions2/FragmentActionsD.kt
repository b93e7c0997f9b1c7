/*
 * Companion-only factory whose actionBack returns an argument-free action with the id
 * NavDestinationIds.fragmentD.
 */
package app.navigation.actions2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FragmentActionsD private constructor() {

    companion object {
        fun actionBack(): NavDirections =
            ActionOnlyNavDirections(NavDestinationIds.fragmentD)
    }
}
