/*
 * Describes the serializable action a title can carry: either an icon or a text, each with a
 * deeplink URL. The polymorphic serial names "icon" and "text" tell the two apart.
 */
package com.valvinex.mainScreen.network.models

import app.network.serializers.UrlSerializer
import app.validation.Url as Url2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.mainScreen.network.models.TitleActionNetwork")
internal sealed interface TitleActionNetwork {

    /**
     * The URL fields go through UrlSerializer, so they are read as Url2 values rather than plain
     * strings.
     */
    @SerialName("icon")
    @Serializable
    data class Icon(
        @Serializable(UrlSerializer::class)
        val icon: Url2,
        @Serializable(UrlSerializer::class)
        val deeplink: Url2,
    ) : TitleActionNetwork

    @SerialName("text")
    @Serializable
    data class Text(
        val text: String,
        @Serializable(UrlSerializer::class)
        val deeplink: Url2,
    ) : TitleActionNetwork

    /**
     * Unknown has no fields, and the mapper turns it into no action.
     */
    @SerialName("com.valvinex.mainScreen.network.models.TitleActionNetwork.Unknown")
    @Serializable
    data object Unknown : TitleActionNetwork
}
