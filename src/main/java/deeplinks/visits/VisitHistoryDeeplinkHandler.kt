/*
 * Passes "visit_history" to the base handler and builds an action that opens the medical card on
 * its visits tab, without reading anything from the link.
 */
package deeplinks.visits

import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.MedCardTab
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler

class VisitHistoryDeeplinkHandler(
    private val navigator: AppNavigator,
) : DeeplinkHandler("visit_history") {

    override fun Deeplink.buildAction(): DeeplinkAction = DeeplinkAction {
        navigator.medCard(MedCardTab.VISITS)
    }

    companion object
}
