/*
 * A step callback that calls onStart on the navigator when invoked.
 */
package com.valvinex.authWithThirdParty.domain

import steps.StepCallback

class CloseScreenAction(
    private val navigator: ThirdPartyActions,
) : StepCallback {
    override fun invoke() {
        navigator.onStart()
    }
}
