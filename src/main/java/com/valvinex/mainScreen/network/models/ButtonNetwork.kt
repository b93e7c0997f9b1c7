/*
 * Serializable network model for a button item with an id, title, slug, deeplink and image. Its
 * Uuid and Url fields are read by custom serializers.
 */
package com.valvinex.mainScreen.network.models

import app.network.serializers.UrlSerializer
import app.network.serializers.UuidSerializer
import app.validation.Url
import app.validation.Uuid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded polymorphically, the serial name "button" selects this class.
 */
@Serializable
@SerialName("button")
internal data class ButtonNetwork(
    @Serializable(with = UuidSerializer::class)
    val uuid: Uuid,
    val title: String,
    val slug: String,
    @Serializable(with = UrlSerializer::class)
    val deeplink: Url,
    @Serializable(with = UrlSerializer::class)
    val image: Url,
) : MainScreenItemNetwork
