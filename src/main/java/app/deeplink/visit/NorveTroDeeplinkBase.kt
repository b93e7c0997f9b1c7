/*
 * Shared base for the NorveTro deeplink handlers. Each subclass supplies its handler key and calls
 * createAction with the fields it parsed. createAction wraps them in the lambda given to
 * DeeplinkAction. That lambda calls openNorveTro, which converts the source to a flow type and
 * forwards all the fields to trackFlow on the injected events object.
 */
package app.deeplink.visit

import com.valvinex.analytics.ParamsRepository.EventName
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents
import deeplinkapi.DeeplinkHandler

internal abstract class NorveTroDeeplinkBase(
    key: String,
    private val showDoctorAppointment: NorveTroAnalyticsEvents,
) : DeeplinkHandler(key) {

    /**
     * The arguments are captured by the lambda passed to DeeplinkAction, not tracked here
     * directly.
     */
    protected fun createAction(
        specialityUuId: String?,
        specialityName: String?,
        onlineAppointment: Boolean?,
        comment: String?,
        source: DeeplinkSource,
        eventName: EventName?
    ): DeeplinkAction = DeeplinkAction { openNorveTro(source, specialityUuId, specialityName, onlineAppointment, comment, eventName) }

    /**
     * Source comes first here, unlike createAction, and is mapped with toFlowType. A null is
     * always passed as trackFlow's final argument.
     */
    private fun openNorveTro(
        source: DeeplinkSource,
        specialityUuId: String?,
        specialityName: String?,
        onlineAppointment: Boolean?,
        comment: String?,
        eventName: EventName?
    ) = showDoctorAppointment.trackFlow(
        source.toFlowType(),
        specialityUuId,
        specialityName,
        onlineAppointment,
        comment,
        eventName,
        null
    )

    companion object
}
