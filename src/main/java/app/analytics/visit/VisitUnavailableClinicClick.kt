/*
 * Declares a serializable analytics event named visit_unavailableClinic_click that carries an
 * answer and an appointment type and passes only the event name to KmmEventWithParams.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$VisitUnavailableClinicClickAnswer` as VisitUnavailableClinicClickAnswer
import com.valvinex.norveTro.analytics.AppointmentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding requires both keys.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitUnavailableClinicClick")
internal data class VisitUnavailableClinicClick(
    val answer: VisitUnavailableClinicClickAnswer,
    @SerialName("appointment_type") val appointment_type: AppointmentType,
) : KmmEventWithParams(eventName = "visit_unavailableClinic_click")
