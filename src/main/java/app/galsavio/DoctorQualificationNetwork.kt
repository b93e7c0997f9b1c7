/*
 * Holds a qualification payload decoded from JSON: grouped events plus extra texts read from the
 * "additional_texts" key.
 */
package app.galsavio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DoctorQualificationNetwork(
    val events: List<GroupedEventNetwork>,
    @SerialName("additional_texts")
    val additionalTexts: List<ExtraTextNetwork>,
)
