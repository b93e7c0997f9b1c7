package com.valvinex.arch.managers.actions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.s_2
import callbacks.navigateSafely

class NavDirectionsAction(
    val directions: NavDirections,
    val args: s_2? = null,
    val navigatorExtras: Navigator.Extras? = null
) : NavigationAction() {

    /**
     * args and navigatorExtras may be null; both are passed through as they are.
     */
    override fun navigate(navController: NavController) {
        navController.navigateSafely(directions, args, navigatorExtras)
    }

}
