/*
 * Opens the auth flow at a start screen, with null as the second argument.
 */
package com.valvinex.auth.domain

class AuthFlowLauncher(
    private val authFlowNavigator: AuthFlowRouter
) : AuthNavigator {
    override fun navigate(startScreen: StartScreen) {
        authFlowNavigator.showAuthFlow(startScreen, null)
    }
}
