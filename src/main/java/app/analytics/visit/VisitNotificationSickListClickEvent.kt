/*
 * Defines the visit_notification_sickList_click analytics event, which carries a sick-list answer
 * and doctor details alongside the shared VisitBaseParams.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$SickListAnswer` as SickListAnswer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitNotificationSickListClick")
class VisitNotificationSickListClickEvent(
    @SerialName("answer") val answer: SickListAnswer = TODO(),
    @SerialName("doctor_uuid") val doctor_uuid: String? = TODO(),
    @SerialName("doctor_name") val doctor_name: String? = TODO(),
    @Transient private val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams("visit_notification_sickList_click", visitBaseParams)
