/*
 * Describes one carousel entry decoded from JSON. Its uuid, deeplink and image fields go through
 * custom serializers, so they arrive as Uuid and Url values rather than plain strings.
 */
package com.valvinex.mainScreen.network.models

import app.network.serializers.UrlSerializer
import app.network.serializers.UuidSerializer
import app.validation.Url
import app.validation.Uuid
import kotlinx.serialization.Serializable

@Serializable
internal data class CarouselContainerItemNetwork(
    @Serializable(UuidSerializer::class)
    val uuid: Uuid,
    val title: String,
    val slug: String,
    val description: String,
    @Serializable(UrlSerializer::class)
    val deeplink: Url,
    @Serializable(UrlSerializer::class)
    val image: Url,
    val label: String
)
