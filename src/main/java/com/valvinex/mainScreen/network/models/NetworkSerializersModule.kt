/*
 * Builds a serializers module so that polymorphic decoding of three hierarchies falls back to each
 * hierarchy's Unknown object. This happens instead of failing when the discriminator names no
 * registered subclass.
 */
package com.valvinex.mainScreen.network.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.modules.SerializersModule

/**
 * Fallback deserializers for polymorphic types with an unrecognized discriminator.
 */
@OptIn(ExperimentalSerializationApi::class)
internal val serializersModule = SerializersModule {
    // The lambda receives the discriminator value, or null when it is absent; the helpers below
    // ignore it.
    polymorphicDefaultDeserializer(MainScreenItemNetwork::class) {
        unknownItemSerializer(it)
    }

    polymorphicDefaultDeserializer(GridContainerItemExtraDataNetwork::class) {
        extraDataSerializer(it)
    }

    polymorphicDefaultDeserializer(TitleActionNetwork::class) { itemSerializer(it) }
}

/**
 * Every unrecognized type decodes to the same singleton, so callers can filter out or skip Unknown
 * entries.
 */
private fun unknownItemSerializer(className: String?): DeserializationStrategy<MainScreenItemNetwork> =
    MainScreenItemNetwork.Unknown.serializer()

private fun extraDataSerializer(className: String?): DeserializationStrategy<GridContainerItemExtraDataNetwork> =
    GridContainerItemExtraDataNetwork.Unknown.serializer()

private fun itemSerializer(className: String?): DeserializationStrategy<TitleActionNetwork> =
    TitleActionNetwork.Unknown.serializer()
