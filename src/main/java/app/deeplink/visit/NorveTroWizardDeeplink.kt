/*
 * Base for wizard deeplinks whose online or clinic mode is fixed by the subclass constructor
 * instead of being read from the link. Speciality, comment, source and analytics key are filled
 * the same way as in make_visit.
 */
package app.deeplink.visit

import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents
import deeplink.Deeplink

internal abstract class NorveTroWizardDeeplink(
    showNorveTro: NorveTroAnalyticsEvents,
    key: String,
    private val onlineAppointment: Boolean,
) : NorveTroDeeplinkBase(key, showNorveTro) {
    override fun Deeplink.buildAction() = createAction(
        specialityUuId = getQueryParameter("speciality_uuid"),
        specialityName = getQueryParameter("speciality_name"),
        onlineAppointment = onlineAppointment,
        comment = getQueryParameter("comment"),
        source = source,
        eventName = analyticsParamsKey,
    )
}
