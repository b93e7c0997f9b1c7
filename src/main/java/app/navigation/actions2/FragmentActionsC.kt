/*
 * Companion-only factory for an argument-free action to NavDestinationIds.fragmentC; the private
 * constructor prevents instances.
 */
package app.navigation.actions2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class FragmentActionsC private constructor() {

    companion object {
        fun actionToPolicy(): NavDirections =
            ActionOnlyNavDirections(NavDestinationIds.fragmentC)
    }
}
