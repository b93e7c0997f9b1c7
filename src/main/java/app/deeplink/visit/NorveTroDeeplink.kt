/*
 * Handles the make_visit deeplink. It reads the speciality, comment and flow_type query parameters
 * and builds an action through the base class's createAction. The link's source and analytics key
 * are passed along so the base class can hand everything to the NorveTro tracking.
 */
package app.deeplink.visit

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents
import deeplink.Deeplink

internal class NorveTroDeeplink(
    showDoctorAppointment: NorveTroAnalyticsEvents
) : NorveTroDeeplinkBase("make_visit", showDoctorAppointment) {
    override fun Deeplink.buildAction(): DeeplinkAction {

        val specialityUuId = getQueryParameter("speciality_uuid")
        val specialityName = getQueryParameter("speciality_name")
        // Only "telemed" or "clinic" fix the appointment mode; any other value leaves
        // onlineAppointment null.
        val onlineAppointment = when (getQueryParameter("flow_type")) {
            "telemed" -> true
            "clinic" -> false
            else -> null
        }
        val eventName = analyticsParamsKey

        return createAction(
            specialityUuId = specialityUuId,
            specialityName = specialityName,
            onlineAppointment = onlineAppointment,
            comment = getQueryParameter("comment"),
            source = source,
            eventName
        )
    }
}
