/*
 * Turns a kotlinx.serialization object into plain nested maps and lists of parameters. For each
 * structure, beginStructure creates a MapEncoder, or a ListEncoder for list-kind descriptors.
 * Primitive values and enum names are stored with putValue under the element's name, and null
 * elements are skipped. When a structure ends, endEncode hands its collected values to its
 * consumer: a nested structure writes into its parent under the parent's current tag, and the root
 * structure passes the result to the consumer given to the constructor.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.TaggedEncoder

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal abstract class ParamsEncoder<V>(private val consumer: (V) -> Unit) : TaggedEncoder<String>() {

    @Suppress("UNCHECKED_CAST")
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        val tag = currentTagOrNull
        // A nested structure is stored under the current tag; the root one goes to the consumer.
        val consumer: (V) -> Unit = if (tag != null) {
            { value -> if (value != null) putValue(tag, value) }
        } else {
            this.consumer
        }
        // Only list-kind descriptors get a ListEncoder; classes, objects, maps and every other
        // kind are encoded as maps.
        return if (descriptor.kind == StructureKind.LIST) {
            ListEncoder(consumer as (List<Any>) -> Unit)
        } else {
            MapEncoder(consumer as (Map<String, Any>) -> Unit)
        }
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        if (value != null) {
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }

    override fun encodeTaggedEnum(tag: String, enumDescriptor: SerialDescriptor, ordinal: Int) {
        // Stores an enum as the name of its constant at that ordinal, not as the number.
        putValue(tag, enumDescriptor.getElementName(ordinal))
    }

    override fun encodeTaggedValue(tag: String, value: Any) {
        putValue(tag, value)
    }

    override fun endEncode(descriptor: SerialDescriptor) {
        consumer(getValues())
    }

    protected abstract fun getValues(): V

    abstract fun putValue(key: String, element: Any)

    /**
     * Each element's serial name becomes its key in the resulting map.
     */
    override fun SerialDescriptor.getTag(index: Int): String = getElementName(index)

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        if (value != null)
            super.encodeSerializableElement(descriptor, index, serializer, value)
    }
}
