package navigation

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Sends navigation requests to the activity's NavController (see ActionDispatcher).
 */
interface AndroidNavigator {
    fun navigate(directions: NavDirections, args: NavOptions? = null)

    /** Leaves the current screen: the pending navigation is replaced by a navigate-up. */
    fun clearActions()
}
