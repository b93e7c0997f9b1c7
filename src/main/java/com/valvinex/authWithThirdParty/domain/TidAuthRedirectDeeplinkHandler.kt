package com.valvinex.authWithThirdParty.domain

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.deeplinks.domain.models.UnlockMode
import deeplink.Deeplink
import routing.DeeplinkHandler

class TidAuthRedirectDeeplinkHandler(
    private val handleTidAuthRedirectDeeplink: ThirdPartyResultSink,
) : DeeplinkHandler(
        path = "tauth/complete",
    ) {
    companion object

    /**
     * PASS_DATA hands the redirect to the saver whatever the unlock mode, so a waiting authorize()
     * can resume.
     */
    override fun Deeplink.handle() =
        DeeplinkAction(
            unlockMode = UnlockMode.ANY,
            enabled = true,
            type = DeeplinkAction.Type.PASS_DATA,
            action = { handleTidAuthRedirectDeeplink.setResult(this) },
        )
}
