/*
 * Lets kotlinx.serialization read and write Arrow's NonEmptyList by delegating to the plain list
 * serializer for the same element type. Because it shares that serializer's descriptor and encodes
 * the list unchanged, the wire format is an ordinary array.
 */
package app.network.serializers

import arrow.core.NonEmptyList
import arrow.core.toNonEmptyListOrNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NonEmptyListSerializer<T>(
    element: KSerializer<T>,
) : KSerializer<NonEmptyList<T>> {
    private val listSerializer = ListSerializer(element)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(
        encoder: Encoder,
        value: NonEmptyList<T>,
    ) {
        listSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): NonEmptyList<T> {
        val listValue = listSerializer.deserialize(decoder)
        // An empty array such as [] decodes to an empty list, toNonEmptyListOrNull returns null,
        // and decoding fails with IllegalStateException.
        return listValue.toNonEmptyListOrNull()
            ?: throw IllegalStateException("can't create NonEmptyList")
    }
}
