/*
 * Implements rater navigation by sending the start and dislike directions to the navigation event
 * source and closing with an exit action.
 */
package app.rating.nav

import com.valvinex.android.appRater.R
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.features.appRater.screens.start.RaterStartDirections
import navigation.AppRaterNavigator

class CoreNavigatorActions(private val coreNavigator: NavigationEventSource): AppRaterNavigator {

    override fun openStart() {
        coreNavigator.navigate(RaterStartDirections.actionToRaterStart())
    }

    override fun navigateToDislike() {
        coreNavigator.navigate(RaterStartDirections.actionToRaterDislike())
    }

    override fun close() {
        // Close passes an exit action that targets rater_start to subscribe, not to navigate.
        coreNavigator.subscribe(ExitScreenActionTo(R.id.rater_start, true))
    }
}
