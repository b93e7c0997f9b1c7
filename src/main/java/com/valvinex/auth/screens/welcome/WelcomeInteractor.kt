/*
 * Implements the welcome screen's callbacks by forwarding each one to an injected collaborator.
 * The email, phone and back actions track an analytics event first. Sign-in is enabled only when
 * the dev-tools predicate holds, and the Google and Apple clicks open dev tools and dev settings.
 */
package com.valvinex.auth.screens.welcome

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.ScreenView
import com.valvinex.auth.domain.AuthFlowControl
import com.valvinex.auth.domain.ShowRegistrationFlowUseCase
import com.valvinex.base.domain.Predicate
import com.valvinex.userProfile.domain.ProfileCallback
import devtools.DevToolsNavigator
import app.analytics.auth.WelcomeLoginClick
import app.analytics.auth.WelcomeRegistrationClick

internal class WelcomeInteractor(
    private val shouldShowDevToolsUseCase: Predicate,
    private val devToolsNavigator: DevToolsNavigator,
    private val legacyAuthFlowNavigator: AuthFlowControl,
    private val showRegistrationFlow: ShowRegistrationFlowUseCase,
    private val analytics: AnalyticsFlowTracker,
    private val showDeleteAccountConfirmation: ProfileCallback,
) : WelcomeViewModel() {

    override fun isSignInEnabled(): Boolean = shouldShowDevToolsUseCase()

    override fun onGoogleClick() {
        devToolsNavigator.openDevTools()
    }

    override fun onAppleClick() {
        devToolsNavigator.openDevSettings()
    }

    override fun onEmailClick() {
        analytics.track(WelcomeLoginClick)
        // After the login event is tracked, the email click closes the legacy auth flow.
        legacyAuthFlowNavigator.close()
    }

    override fun onPhoneClick() {
        // The registration event is tracked before the flow is shown, so it is recorded even if
        // showing the flow fails.
        analytics.track(WelcomeRegistrationClick)
        showRegistrationFlow()
    }

    /**
     * Each resume of the screen records a "welcome" screen view, then shows the delete-account confirmation.
     */
    override fun onBackClick() {
        analytics.track(ScreenView("welcome"))
        showDeleteAccountConfirmation()
    }
}
