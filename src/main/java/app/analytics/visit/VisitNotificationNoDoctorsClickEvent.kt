/*
 * Defines the visit_notification_noDoctors_click analytics event, which carries an appointment
 * type, a clinic uuid and a clinic name.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.AppointmentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the event name goes to the base constructor, and the three nullable fields are serialized
 * under their snake_case names.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitNotificationNoDoctorsExtraParams")
class VisitNotificationNoDoctorsClickEvent(
    @SerialName("appointment_type") val appointment_type: AppointmentType?,
    @SerialName("clinic_uuid") val clinic_uuid: String?,
    @SerialName("clinic_name") val clinic_name: String?,
) : KmmEventWithParams("visit_notification_noDoctors_click")
