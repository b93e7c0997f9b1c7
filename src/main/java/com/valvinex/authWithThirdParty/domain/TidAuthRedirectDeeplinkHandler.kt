/*
 * Handles deeplinks on the tauth/complete path. The action is enabled under any unlock mode and is
 * of the pass-data type. It hands the incoming deeplink to the result sink.
 */
package com.valvinex.authWithThirdParty.domain

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.deeplinks.domain.models.UnlockMode
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler

class TidAuthRedirectDeeplinkHandler(
    private val handleTidAuthRedirectDeeplink: ThirdPartyResultSink,
) : DeeplinkHandler(
        "tauth/complete",
    ) {
    companion object {}

    override fun Deeplink.buildAction(): DeeplinkAction =
        DeeplinkAction(
            unlockMode = UnlockMode.ANY,
            enabled = true,
            type = DeeplinkAction.Type.PASS_DATA,
            action = { handleTidAuthRedirectDeeplink.setResult(this) },
        )
}
