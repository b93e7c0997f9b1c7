/*
 * Supplies a navigation action with no arguments that points at one fixed resource id.
 */
package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class NavGraphs private constructor() {
    companion object Factory {
        /**
         * Builds a new action on each call.
         */
        fun createNavGraph(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.viewId)
        }
    }
}
