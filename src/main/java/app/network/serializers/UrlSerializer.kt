/*
 * Serializes Url as a plain string. Encoding writes its value, and decoding parses the string with
 * Url.parse and fails with IllegalStateException when parsing returns Left.
 */
package app.network.serializers

import logging.Logger2
import app.validation.Url
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UrlSerializer : KSerializer<Url> {
	override val descriptor = PrimitiveSerialDescriptor(
	    serialName = "com.valvinex.base.network.models.UrlSerializer",
	    kind = PrimitiveKind.STRING)
	
	override fun serialize(
	    encoder: Encoder,
	    value: Url,
	) {
	    encoder.encodeString(value.value)
	}
	
	override fun deserialize(decoder: Decoder): Url {
	    val value = decoder.decodeString()
	    // The raw input is logged before throwing, so the bad string shows in the logs while the
	    // exception carries only the parse error's text.
	    return Url.parse(value).fold(
	        ifLeft = {
	            logger.e { "Invalid url: $value" }
	            throw IllegalStateException(it.toString())
	        },
	        ifRight = { it }
	    )
	}
	
	/**
	 * Set up when the object is first accessed, so it is ready before deserialize runs even though
	 * it is declared last.
	 */
	private val logger = Logger2.withTag(tag = "UrlSerializer")
}
