/*
 * Turns a params object into a map by running its runtime serializer through a HashMapEncoder.
 */
package com.valvinex.analytics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull
import logging.Logger

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
fun KmmBaseParams.toMap(): Map<String, Any?> {
    return runCatching {
        // If the serializer is missing or the callback never fires, an exception is caught,
        // logged, and an empty map is returned.
        lateinit var map: Map<String, Any?>
        (this::class.serializerOrNull() as KSerializer<KmmBaseParams>).serialize(HashMapEncoder {
            map = it
        }, this)

        map
    }.getOrElse {
        Logger.error("Analytic parameters error", it)
        emptyMap()
    }

}
