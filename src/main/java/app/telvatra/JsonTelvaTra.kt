/*
 * Handles values of any type: decoding reads any JSON element and converts it to native values,
 * while encoding picks a serializer from the runtime value and uses itself for list elements.
 */
package app.telvatra

import app.reflection.classNameOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

object JsonTelvaTra : KSerializer<Any> {
    /**
     * The descriptor claims a string primitive named after Any, but the bytes written come from
     * whichever serializer the value selects.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(classNameOf(Any::class), PrimitiveKind.STRING)

    /**
     * This works only with a Json decoder, because JsonElement's serializer requires one.
     */
    override fun deserialize(decoder: Decoder): Any {
        // Decodes into a JsonElement first, then converts that tree into native values.
        val jsonElement = decoder.decodeSerializableValue(JsonElement.serializer())

        return JsonElementConverter.convert(jsonElement)
    }

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Any) {
        // Lists are written element by element with this serializer, anything else with its class serializer
        val serializer = when (value) {
            is List<*> -> ListSerializer(JsonTelvaTra)

            else -> value::class.serializer()
        } as KSerializer<Any>
        // A value whose class has no serializer makes value::class.serializer() throw before
        // anything is encoded.
        encoder.encodeSerializableValue(serializer, value)
    }
}
