/*
 * Declares the visit_unavailableClinic_shown event with a required appointment type; unlike
 * VisitAppointmentClick, it passes no base params.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.AppointmentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the other events, this one uses the NorveTroAnalyticsEvents namespace.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitUnavailableClinicShown")
data class VisitUnavailableClinicShown(
    @SerialName("appointment_type")
    val appointment_type: AppointmentType
) : KmmEventWithParams("visit_unavailableClinic_shown")
