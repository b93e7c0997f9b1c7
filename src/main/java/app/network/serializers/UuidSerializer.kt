/*
 * Serializes Uuid as a string primitive under a fixed serial name, writing its value and reading
 * it back with Uuid.parse.
 */
package app.network.serializers

import app.validation.Uuid
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UuidSerializer : KSerializer<Uuid> {
	override val descriptor =
	    PrimitiveSerialDescriptor(
	        serialName = "com.valvinex.base.network.models.UuidSerializer",
	        kind = PrimitiveKind.STRING)
	
	override fun serialize(
	    encoder: Encoder,
	    value: Uuid,
	) {
	    encoder.encodeString(value.value)
	}
	
	/**
	 * Unlike the Url serializer, a parse failure is not logged, and the Left error's text becomes
	 * the IllegalStateException message.
	 */
	override fun deserialize(decoder: Decoder): Uuid =
	    Uuid.parse(decoder.decodeString()).fold(
	        ifLeft = {
	            throw IllegalStateException(it.toString())
	        },
	        ifRight = { it }
	    )
}
