/*
 * Serializes ContentType as a plain string primitive. Writing emits only its value, and reading
 * wraps the decoded string, so the wrapper never appears in the encoded output.
 */
package app.network.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ContentTypeSerializer : KSerializer<ContentType> {
   /**
    * The string primitive kind makes a value like text/plain encode as a bare string rather than
    * as an object.
    */
   override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ContentType", PrimitiveKind.STRING)

   override fun serialize(encoder: Encoder, value: ContentType) {
      encoder.encodeString(value.value)
   }

   override fun deserialize(decoder: Decoder): ContentType =
      ContentType(decoder.decodeString())
}
