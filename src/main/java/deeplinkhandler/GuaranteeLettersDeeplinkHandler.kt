package deeplinkhandler

import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler

/** Opens the guarantee letters for deeplinks with the key "guarantee_letters". */
internal class GuaranteeLettersDeeplinkHandler(
    private val navigator: AppNavigator,
) : DeeplinkHandler("guarantee_letters") {

    override fun Deeplink.buildAction() = DeeplinkAction(action = { navigator.openSellaNo() })
}
