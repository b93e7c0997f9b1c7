/*
 * Companion-only factory that returns an argument-free action to NavDestinationIds.fragmentB,
 * naming ActionOnlyNavDirections by its fully qualified name.
 */
package app.navigation.actions2

import androidx.navigation.NavDirections

internal class NoArgActions private constructor() {

    companion object {
        fun actionToDocuments(): NavDirections =
            androidx.navigation.ActionOnlyNavDirections(NavDestinationIds.fragmentB)
    }
}
