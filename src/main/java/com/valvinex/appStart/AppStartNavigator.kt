/*
 * Turns app start lifecycle callbacks into navigation. On start, the main screen directions are
 * wrapped as an action and handed to the core navigation event source. On stop, the app navigator
 * is asked to open lock screen setup in the launch app context.
 */
package com.valvinex.appStart

import androidx.navigation.NavDirections
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.LockScreenSetupContext
import com.valvinex.arch.managers.navigator.NavigationEventSource
import nav.main.MainNavDirections

internal class AppStartNavigator(
    private val coreNavigator: NavigationEventSource,
    private val navigator: AppNavigator,
) : AppStartListener {

    private fun navigateTo(directions: NavDirections) {
        // The directions are not navigated directly here; they go to the event source as a
        // NavDirectionsAction.
        coreNavigator.subscribe(NavDirectionsAction(directions))
    }

    override fun onStart() {
        navigateTo(directions = MainNavDirections.mainScreen())
    }

    override fun onStop() {
        navigator.openLockScreenSetup(LockScreenSetupContext.LaunchApp)
    }
}
