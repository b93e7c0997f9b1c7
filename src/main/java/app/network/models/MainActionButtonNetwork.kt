/*
 * Describes one action button decoded from JSON, each property bound to its SerialName key; image
 * is the only nullable field.
 */
package app.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MainActionButtonNetwork(
    @SerialName("uuid")
    val uuid: String,
    @SerialName("title")
    val title: String,
    @SerialName("title_color")
    val title_color: Color,
    @SerialName("deeplink")
    val deeplink: String,
    @SerialName("image")
    val image: String?,
    @SerialName("slug")
    val slug: String,
)
