/*
 * Defines the shared type for analytics item names and a hand-written serializer that writes
 * either implementation as a single value. ItemClick uses it for its name field, so decoding any
 * event that carries an ItemName throws.
 */
package com.valvinex.legacyMainScreen.analytics

import analytics.mainscreen.ButtonItemType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ItemName.Companion::class)
interface ItemName {

    // Encode-only: button names are written as plain strings, concrete types as enum values.
    companion object : KSerializer<ItemName> {

        /**
         * Declared as a primitive string named after the interface's Java class, matching the
         * scalar values that serialize writes.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(ItemName::class.java.name, PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): ItemName {
            throw IllegalStateException("deserialize not supported")
        }

        override fun serialize(encoder: Encoder, value: ItemName) {
            // Only ButtonItemType and ConcreteItemType are handled; any other ItemName
            // implementation throws NoWhenBranchMatchedException during encoding.
            when(value) {
                is ButtonItemType -> encoder.encodeSerializableValue(String.serializer(), value.value)
                is ConcreteItemType -> encoder.encodeSerializableValue(ConcreteItemType.serializer(), value)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
