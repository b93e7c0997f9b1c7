package com.valvinex.analytics

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Encodes a serializable object into a map of its serial names to values and hands the map to
 * onEncoded when the object ends. Enums become their serial names; a nested object or list becomes
 * a map of its own under the property's name.
 */
@OptIn(ExperimentalSerializationApi::class)
class HashMapEncoder(
    private val onEncoded: (Map<String, Any?>) -> Unit,
) : AbstractEncoder() {

    override val serializersModule: SerializersModule = EmptySerializersModule()

    private val map = LinkedHashMap<String, Any?>()
    private var key: String? = null
    private var depth = 0

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        key = descriptor.getElementName(index)
        return true
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        if (depth++ == 0) return this
        val name = key ?: return this
        depth--
        return HashMapEncoder { map[name] = it }.also { it.depth = 1 }
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        if (--depth == 0) onEncoded(map)
    }

    override fun encodeValue(value: Any) {
        key?.let { map[it] = value }
    }

    override fun encodeNull() {
        key?.let { map[it] = null }
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(enumDescriptor.getElementName(index))
    }
}
