/*
 * A ThirdPartyCallback that calls onStart on the navigator when invoked.
 */
package com.valvinex.authWithThirdParty.domain

class OpenScreenAction(
    private val navigator: ThirdPartyActions,
) : ThirdPartyCallback {
    override fun invoke() {
        navigator.onStart()
    }
}
