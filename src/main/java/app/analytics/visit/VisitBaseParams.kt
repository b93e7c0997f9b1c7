/*
 * Holds the patient and speciality fields shared by visit events, serialized under snake_case
 * keys; patient id and type may be null, while speciality name is required.
 */
package app.analytics.visit

import com.valvinex.analytics.FlowType
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.patients.analytics.PatientType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses the same NorveTroSharedAnalyticsEvents serial-name namespace as VisitAppointmentClick.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.VisitBaseParams")
data class VisitBaseParams(
    @SerialName("patient_id")
    val patient_id: String?,
    @SerialName("patient_type")
    val patient_type: PatientType?,
    @SerialName("speciality_name")
    val speciality_name: String,
    @SerialName("flow_type")
    val flow_type: FlowType = TODO()
) : KmmBaseParams()
