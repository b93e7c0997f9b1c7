/*
 * Decodes one review record, mapping the JSON key "patient_name" to patientName while the other
 * keys match their property names.
 */
package app.galsavio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DoctorReviewNetwork(
    @SerialName("patient_name")
    val patientName: String,
    val date: String,
    val rating: Int,
    val review: String,
)
