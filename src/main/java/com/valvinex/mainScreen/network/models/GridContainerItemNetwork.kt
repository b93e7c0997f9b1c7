/*
 * Describes one grid tile as decoded from JSON. The uuid and both URL fields are parsed through
 * custom serializers rather than kept as raw strings.
 */
package com.valvinex.mainScreen.network.models

import app.network.serializers.UrlSerializer
import app.network.serializers.UuidSerializer
import app.validation.Url
import app.validation.Uuid
import kotlinx.serialization.Serializable

/**
 * When the size key is absent from the payload, decoding falls back to Size1x1 instead of failing.
 */
@Serializable
internal data class GridContainerItemNetwork(
    @Serializable(UuidSerializer::class) val uuid: Uuid,
    val title: String,
    val slug: String,
    val description: String?,
    @Serializable(UrlSerializer::class) val deeplink: Url,
    val size: GridContainerItemSizeNetwork = GridContainerItemSizeNetwork.Size1x1,
    @Serializable(UrlSerializer::class) val image: Url,
    val extra_content: GridContainerItemExtraDataNetwork?
)
