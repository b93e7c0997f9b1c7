/*
 * Turns an "auth" deeplink that carries phoneNumber, password and lockPassword query parameters
 * into a DeeplinkAction that opens the welcome screen with those three values.
 */
package app.deeplinks.auth

import deeplinkapi.DeeplinkHandler
import app.file.metadata.FileMetadata
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.deeplinks.domain.models.UnlockMode
import deeplink.Deeplink
import navigation.actions.NavigationFeatures

class AuthDeeplinkHandler(
    private val navigator: AppNavigator,
    private val platformManager: FileMetadata
) : DeeplinkHandler("auth") {
    override fun Deeplink.buildAction(): DeeplinkAction? {
        val phoneNumber = getQueryParameter("phoneNumber")
        val password = getQueryParameter("password")
        val lockPassword = getQueryParameter("lockPassword")

        // All three parameters are required. If any one is missing, buildAction returns null and
        // no action is produced.
        if (phoneNumber != null && password != null && lockPassword != null) {
            return DeeplinkAction(UnlockMode.ANY) {
                launchAuth(phoneNumber, password, lockPassword)
            }
        }
        return null
    }

    private fun launchAuth(phoneNumber: String, password: String, lockPassword: String) {
        // If the WELCOME feature is absent, the action runs but does nothing.
        if (platformManager.hasFeature(NavigationFeatures.WELCOME)) {
            navigator.welcome(phoneNumber, password, lockPassword, false)
        }
    }

    companion object
}
