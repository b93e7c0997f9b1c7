/*
 * Identifiers for the welcome screen's login and registration buttons.
 */
package com.valvinex.auth.screens.welcome

internal enum class UiIdentifier {
    ButtonLogin,
    ButtonRegistration,
}
