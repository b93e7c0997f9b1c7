/*
 * Sends each button action to one handler: a deeplink goes to the router, saved-token login goes
 * to the loader, and Close calls the navigator's onCancel. Any other action falls through the when
 * and does nothing.
 */
package com.valvinex.authWithThirdParty.domain

import buttonmodels.ButtonAction
import routing.DeeplinkRouter
import steps.ButtonActionHandler

class AuthIntentHandler(
    private val showDeepLinkUseCase: DeeplinkRouter,
    private val loginUserBySavedTokens: ThirdPartyLoader,
    private val navigator: ThirdPartyActions,
) : ButtonActionHandler {
    override suspend fun handle(action: ButtonAction) {
        when (action) {
            is ButtonAction.OpenDeeplink -> {
                showDeepLinkUseCase.open(
                    action.deeplink,
                )
            }
            ButtonAction.LoginBySavedTokens -> loginUserBySavedTokens.load()
            ButtonAction.Close -> navigator.onCancel()
        }
    }
}
