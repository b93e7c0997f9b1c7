/*
 * Defines the serializable analytics event named "visit_patient_click". It records the patient id
 * and a patient type that is mapped from the family relation type at construction.
 */
package app.analytics.visit

import app.analytics.events.toPatientType
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.patients.analytics.PatientType
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroSharedAnalyticsEvents.VisitPatientClick")
data class VisitPatientClick(
    val patient_id: String,
    @Transient private val relationType: FamilyPerson.RelationType = TODO()
) : KmmEventWithParams("visit_patient_click") {
    // Derived from the relation type; only this value is serialized.
    val patient_type: PatientType = relationType.toPatientType()
}
