package app.visits.network

import app.datetime2.ChatDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire format of appointment_at comes from ChatDateTime's serializer, not from this class.
 */
@Serializable
internal data class NorveTroByPhoneRequestNetwork(
    @SerialName("patient_uuid") val patient_uuid: String,
    @SerialName("appointment_at") val appointment_at: ChatDateTime,
    val service: String,
    val clinic: String,
)
