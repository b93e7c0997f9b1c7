/*
 * Companion-only factory with two argument-free actions: actionToHome targets
 * NavDestinationIds.fragmentF, while buildAlternate targets the separate fragmentFAlternate id.
 */
package app.navigation.actions2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class FragmentActionsF private constructor() {

    companion object {
        fun actionToHome(): NavDirections =
            ActionOnlyNavDirections(NavDestinationIds.fragmentF)

        fun buildAlternate(): NavDirections =
            ActionOnlyNavDirections(NavDestinationIds.fragmentFAlternate)
    }
}
