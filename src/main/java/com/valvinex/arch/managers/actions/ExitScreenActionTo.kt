/*
 * Pops the back stack to destinationId; inclusive also pops that destination itself.
 */
package com.valvinex.arch.managers.actions

import androidx.navigation.NavController

data class ExitScreenActionTo(private val destinationId: Int, private val inclusive: Boolean) : NavigationAction() {

    override fun navigate(navController: NavController) {
        navController.popBackStack(destinationId, inclusive)
    }
}
