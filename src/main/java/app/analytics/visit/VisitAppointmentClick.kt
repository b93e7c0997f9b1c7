/*
 * Defines the serializable visit_appointment_click event with a nullable appointment type and
 * surcharge; the base visit params go to the parent and are kept out of serialization here.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.AppointmentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This serial name, not the class's own package, is what serialization uses to identify the event.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.VisitAppointmentClick")
class VisitAppointmentClick(
    @SerialName("appointment_type")
    val appointment_type: AppointmentType?,
    val surcharge: String?,
    @Transient private val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams("visit_appointment_click", visitBaseParams)
