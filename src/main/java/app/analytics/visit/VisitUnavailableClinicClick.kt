package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents
import com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitUnavailableClinicClick")
internal data class VisitUnavailableClinicClick(
    val answer: NorveTroAnalyticsEvents.VisitUnavailableClinicClickAnswer,
    @SerialName("appointment_type") val appointment_type: NorveTroSharedAnalyticsEvents.AppointmentType,
) : KmmEventWithParams(eventName = "visit_unavailableClinic_click")
