package app.rating.nav

import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.features.appRater.screens.start.RaterStartDirections
import nav.options.NavigationOptions
import rater.AnalyticsTracker

/**
 * Each call hands a destination to the shared navigator.
 */
class CoreNavigatorActions(private val coreNavigator: NavigationEventSource): AnalyticsTracker {

    override fun openStart() {
        coreNavigator.navigate(RaterStartDirections.create())
    }

    override fun openOptions() {
        coreNavigator.navigate(NavigationOptions.factory.create())
    }
}
