/*
 * Handles deeplinks for the "bank_card" host by returning an action that asks the navigator for
 * the bank card route.
 */
package app.deeplinks2

import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler

class BankCardDeeplink(
    private val navigator: AppNavigator,
) : DeeplinkHandler(Constants.HOST) {

    companion object {

        private object Constants {
            const val HOST = "bank_card"
        }
    }

    /**
     * The link's contents are ignored, and navigation happens only when the returned action runs,
     * not while it is being built.
     */
    override fun Deeplink.buildAction(): DeeplinkAction =
        DeeplinkAction(
            action = { navigateToBankCards() }
        )

    private fun navigateToBankCards() {
        navigator.bankCard(null)
    }
}
