/*
 * Navigates by a NavDirections action and logs any Throwable instead of letting it escape. When
 * the current destination is a FragmentNavigatorDestination with keepState set, it pops that
 * destination inclusively, then navigates straight to the action's target.
 */
package app.callbacks

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import logging.Logger2

fun NavController.navigateSafely(
    action: NavDirections,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null,
) {
    try {
        val destination =
            currentDestination as? FragmentNavigator.FragmentNavigatorDestination
        if (destination?.keepState == true) {
            // The action is looked up before the pop, while the current destination is still the
            // one that defines it.
            val navAction = destination.getAction(action.actionId)
            popBackStack(destination.id, true)
            if (navAction != null) {
                val args = Bundle()
                navAction.defaultArguments?.let { args.putAll(it) }
                // Action arguments are applied after the defaults, so a shared key takes the
                // action's value.
                args.putAll(action.arguments)
                navigate(navAction.destinationId, args, navOptions ?: navAction.navOptions, extras)
                return
            }
        }
        navigate(action.actionId, action.arguments, navOptions, extras)
    } catch (th: Throwable) {
        Logger2.e(th) { action.toString() }
    }
}
