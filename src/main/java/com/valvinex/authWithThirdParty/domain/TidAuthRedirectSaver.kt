/*
 * A result sink that writes each received redirect deeplink into the in-memory state through
 * update.
 */
package com.valvinex.authWithThirdParty.domain

import deeplink.Deeplink

class TidAuthRedirectSaver(
    private val tidAuthRedirectDeeplinkInMemoryApi: ThirdPartyState,
) : ThirdPartyResultSink {
    override fun setResult(deeplink: Deeplink) {
        tidAuthRedirectDeeplinkInMemoryApi.update(deeplink)
    }
}
