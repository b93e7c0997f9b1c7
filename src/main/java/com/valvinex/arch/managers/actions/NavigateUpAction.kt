/*
 * Navigation action that calls navigateUp on the given NavController.
 */
package com.valvinex.arch.managers.actions

import androidx.navigation.NavController

class NavigateUpAction : NavigationAction() {

    override fun navigate(navController: NavController) {
        navController.navigateUp()
    }
}
