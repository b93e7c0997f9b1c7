/*
 * Turns "call" deeplinks into actions. An ambulance link shows the call-ambulance flow; otherwise
 * a "number" query parameter is handed to the external navigator. A link with neither gets no
 * action.
 */
package com.valvinex.deeplinks

import deeplinkapi.DeeplinkHandler
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.patients.domain.PatientsOnDismissAction as ShowCallAmbulanceUseCase
import deeplink.Deeplink

class CallDeeplinkHandler(
    private val externalNavigator: MapNavigator,
    private val showCallAmbulanceUseCase: ShowCallAmbulanceUseCase,
) : DeeplinkHandler("call") {

    override fun Deeplink.buildAction(): DeeplinkAction? {
        val number = getQueryParameter("number")
        val isAmbulance = isCallAmbulanceLink(this)

        return createAction(isAmbulance, number)
    }

    private fun createAction(
        isAmbulance: Boolean,
        number: String?,
    ) = when {
        // Ambulance detection wins even when a number parameter is also present.
        isAmbulance -> DeeplinkAction { callAmbulance() }
        number != null -> DeeplinkAction { openDialer(number) }
        else -> null
    }

    private fun callAmbulance() {
        showCallAmbulanceUseCase()
    }

    private fun openDialer(number: String) {
        externalNavigator.openWeb(number)
    }

    /**
     * Matches host "call" with first path segment "ambulance", or a path starting
     * "call/ambulance"; && binds tighter than ||, so the two halves are separate alternatives.
     */
    private fun isCallAmbulanceLink(deepLink: Deeplink) =
        deepLink.host == "call" && deepLink.pathSegments.firstOrNull() == "ambulance" ||
                deepLink.pathSegments.firstOrNull() == "call" && deepLink.pathSegments.drop(1).firstOrNull() == "ambulance"
}
