package buttonmodels

import app.validation.Url

/**
 * What a backend-driven button does when tapped.
 */
sealed interface ButtonAction {
    data class OpenDeeplink(val deeplink: Url) : ButtonAction

    data object LoginBySavedTokens : ButtonAction

    data object Close : ButtonAction
}
