/*
 * Starts the auth flow by passing the chosen start screen and an optional deeplink, which may be
 * null, to the Android navigator as one kmmAuth action.
 */
package app.auth.navigation

import app.auth.nav.AuthNavActions
import navigation.AndroidNavigator
import com.valvinex.auth.domain.AuthFlowRouter
import com.valvinex.auth.domain.StartScreen

class AuthStartScreenNavigator(
    private val navigator: AndroidNavigator
) : AuthFlowRouter {
    override fun showAuthFlow(
        startScreen: StartScreen,
        deeplink: String?
    ) {
        navigator.navigate(
            AuthNavActions.kmmAuth(
                startScreen,
                deeplink
            )
        )
    }
}
