/*
 * Carries out the auth flow's actions as navigation calls. Back, next, skip, submit and the
 * loading flag go to the Android navigator as AuthNavActions, while cancel goes through the
 * message navigator back to the auth choice screen.
 */
package app.auth.navigation

import app.auth.choice.AuthChoiceViewModel
import app.auth.nav.AuthNavActions
import app.auth.nav.ResourceIds
import app.messaging.MessageNavigator
import navigation.AndroidNavigator
import com.valvinex.auth.domain.AuthActions

internal class AuthNavigator(
    private val androidNavigator: AndroidNavigator,
    private val componentsNavigator: MessageNavigator,
) : AuthActions {
    override fun onBack() {
        androidNavigator.navigate(AuthNavActions.back())
    }

    /**
     * The choice view model's class name is the target, and the screen opens in the auth
     * container.
     */
    override fun onCancel() {
        componentsNavigator.navigateWithOptionalId(
            AuthChoiceViewModel::class.java.name,
            ResourceIds.authContainer,
            "com.valvinex.auth.kmm_auth"
        )
    }

    override fun onNext() {
        androidNavigator.navigate(AuthNavActions.next())
    }

    /**
     * Retry has no action of its own: it steps back and then forward again, in that order.
     */
    override fun onRetry() {
        onBack()
        onNext()
    }

    override fun onSkip() {
        androidNavigator.navigate(AuthNavActions.skip())
    }

    override fun onSubmit() {
        androidNavigator.navigate(AuthNavActions.submit())
    }

    override fun setLoading(isLoading: Boolean) {
        androidNavigator.navigate(AuthNavActions.setPassword(isLoading))
    }
}
