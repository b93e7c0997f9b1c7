/*
 * Converts kotlinx Instant values to and from JSON strings. Decoding parses the text with
 * Instant.parse. Encoding writes the instant as wall-clock date-time in the system default time
 * zone, followed by that zone's offset text from formatOffset.
 */
package instantserializer

import com.valvinex.base.extensions.formatOffset
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        return Instant.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        val instant = value
        // The zone is read on each call, so the same instant encodes to different text on devices
        // set to different zones.
        val zoneSettings = TimeZone.currentSystemDefault()
        val chatDateTime = instant.toLocalDateTime(zoneSettings)
        val offset = zoneSettings.formatOffset()
        encoder.encodeString("${chatDateTime}$offset")
    }
}
