/*
 * Request body for an appointment request with free-text preferred time and notice. Only the
 * preferred clinic is optional, defaulting to null.
 */
package app.visits.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NorveTroRequestNetwork(
    @SerialName("patient_uuid") val patient_uuid: String,
    @SerialName("service") val service: String,
    @SerialName("preferred_datetime_comment") val preferred_datetime_comment: String,
    @SerialName("preferred_clinic") val preferred_clinic: String? = null,
    @SerialName("appeal_notice") val appeal_notice: String,
)
