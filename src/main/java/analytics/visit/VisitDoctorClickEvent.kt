/*
 * An analytics event named "visit_doctor_click" that carries doctor, list-position, patient and
 * flow fields as serialized params. The patient type is not passed in. It is derived during
 * construction from the transient relationType, so only the resulting patient_type is written out.
 */
package analytics.visit

import app.analytics.events.toPatientType
import com.valvinex.analytics.FlowType
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.patients.analytics.PatientType
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.slots.analytics.SlotsAnalyticsEvents.VisitDoctorClick")
class VisitDoctorClickEvent(
    @SerialName("doctor_uuid") val doctor_uuid: String?,
    @SerialName("doctor_name") val doctor_name: String,
    @SerialName("position") val position: Int,
    @SerialName("patient_id") val patient_id: String,
    // Not serialized; its placeholder default makes deserialization throw NotImplementedError
    @Transient private val relationType: FamilyPerson.RelationType = TODO(),
    @SerialName("doctors_quantity") val doctors_quantity: Int?,
    @SerialName("speciality_name") val speciality_name: String?,
    @SerialName("flow_type") val flow_type: FlowType?,
) : KmmEventWithParams(eventName = "visit_doctor_click") {

    /**
     * Computed once, when the object is constructed, from relationType; this is the only way
     * relationType reaches the serialized params.
     */
    @SerialName("patient_type")
    val patient_type: PatientType = relationType.toPatientType()
}
