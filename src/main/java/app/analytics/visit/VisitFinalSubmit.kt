/*
 * Defines the serializable analytics event named "visit_final_submit". It carries optional
 * connection, appointment, doctor, clinic and surcharge details, and the base visit parameters go
 * to the parent event.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.AppointmentType
import com.valvinex.slots.ConnectionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.VisitFinalSubmit")
data class VisitFinalSubmit(
    val connection_type: ConnectionType? = null,
    val appointment_type: AppointmentType? = null,
    val doctor_uuid: String? = null,
    val doctor_name: String? = null,
    val clinic_uuid: String? = null,
    val clinic_name: String? = null,
    val surcharge: String? = TODO(),
    @Transient private val visitBaseParams: VisitBaseParams = TODO()
) : KmmEventWithParams("visit_final_submit", visitBaseParams)
