/*
 * Companion-only factory whose build returns an argument-free action to
 * NavDestinationIds.fragmentG; the class itself can't be instantiated.
 */
package app.navigation.actions2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class FragmentActionsG private constructor() {

    companion object {
        fun build(): NavDirections =
            ActionOnlyNavDirections(NavDestinationIds.fragmentG)
    }
}
