/*
 * Handles the "doctor_at_home" deeplink by building an action that, when run, calls the legacy
 * main screen callback and reads nothing from the deeplink.
 */
package app.deeplinks

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.legacyMainScreen.domain.LegacyMainScreenCallback
import deeplinkapi.DeeplinkHandler
import deeplink.Deeplink

class DoctorAtHomeDeeplink(
    private val showDoctorAtHome: LegacyMainScreenCallback,
) : DeeplinkHandler(
    "doctor_at_home",
) {

    override fun Deeplink.buildAction() = DeeplinkAction(
        action = { showDoctorAtHome() }
    )

    companion object
}
