/*
 * Analytics event reported under the name visit_notification_noDoctors_click that carries the
 * user's SlotsEvents.NoDoctorsAnswer.
 */
package analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.slots.analytics.SlotsEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Declared internal, so only this module can construct it.
 */
@Serializable
@SerialName("com.valvinex.slots.analytics.SlotsEvents.VisitNotificationNoDoctorsClick")
internal class VisitNotificationNoDoctorsClick(
    val answer: SlotsEvents.NoDoctorsAnswer
) : KmmEventWithParams(eventName = "visit_notification_noDoctors_click")
