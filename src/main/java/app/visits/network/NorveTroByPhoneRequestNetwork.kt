/*
 * Request body for booking by phone. The appointment time goes through a custom serializer that
 * stores it as an ISO-8601 instant string and reads it back into device-local time.
 */
package app.visits.network

import app.datetime2.ChatDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDateTime

@Serializable
data class NorveTroByPhoneRequestNetwork(
    @SerialName("patient_uuid") val patient_uuid: String,
    @SerialName("appointment_at") @Serializable(ChatDateTimeSerializer::class) val appointment_at: ChatDateTime,
    val service: String,
    val clinic: String,
)

/** Writes the appointment time as the ISO-8601 instant of the device-local date and time. */
internal object ChatDateTimeSerializer : KSerializer<ChatDateTime> {
    /**
     * Declared as a primitive string, so formats see a plain text field.
     */
    override val descriptor = PrimitiveSerialDescriptor("ChatDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ChatDateTime) = encoder.encodeString(value.toInstant().toString())

    /**
     * For example, an instant at 12:00Z read in a UTC+3 default zone becomes 15:00 local time. A
     * string without an offset or "Z" makes Instant.parse throw.
     */
    override fun deserialize(decoder: Decoder): ChatDateTime =
        ChatDateTime(LocalDateTime.ofInstant(java.time.Instant.parse(decoder.decodeString()), java.time.ZoneId.systemDefault()))
}
