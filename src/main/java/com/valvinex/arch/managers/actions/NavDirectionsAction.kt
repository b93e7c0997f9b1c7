/*
 * Navigation action that forwards its directions, the optional NavOptions held in args and
 * optional navigator extras to navigateSafely on the given NavController.
 */
package com.valvinex.arch.managers.actions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.NavOptions
import app.callbacks.navigateSafely

class NavDirectionsAction(
    val directions: NavDirections,
    val args: NavOptions? = null,
    val navigatorExtras: Navigator.Extras? = null
) : NavigationAction() {

    override fun navigate(navController: NavController) {
        navController.navigateSafely(directions, args, navigatorExtras)
    }

}
