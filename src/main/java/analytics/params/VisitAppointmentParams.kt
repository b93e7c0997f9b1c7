/*
 * Analytics payload for visiting an appointment, tied to a patient and optionally to a clinic,
 * speciality and navigation type. The family relation is given only at construction and is turned
 * into the patient type that gets serialized.
 */
package analytics.params

import app.analytics.events.toPatientType
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.BraviNoType
import com.valvinex.patients.analytics.PatientType
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.VisitAppointmentParams")
class VisitAppointmentParams(
    @SerialName("navigation_type") val navigationType: BraviNoType? = null,
    @SerialName("patient_id") val patientId: String,
    // Not serialized; only used to derive the patient type, so it has no usable default.
    @Transient private val relationType: FamilyPerson.RelationType = TODO(),
    @SerialName("clinic_uuid") val clinicUuid: String? = null,
    @SerialName("clinic_name") val clinicName: String? = null,
    @SerialName("speciality_name") val specialityName: String? = null,
) : KmmBaseParams() {
    /**
     * Computed once at construction from relationType via toPatientType, so the output carries
     * patient_type rather than the relation itself.
     */
    @SerialName("patient_type")
    val patientType: PatientType = relationType.toPatientType()
}
