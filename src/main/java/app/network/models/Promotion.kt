/*
 * Holds one promotion record for kotlinx.serialization. Its property names are the snake_case keys
 * of the serialized form.
 */
package app.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when uuid, title, link or link_title is missing, while the other fields fall back
 * to null or false.
 */
@Serializable
@SerialName("com.valvinex.legacyMainScreen.network.models.Promotion")
data class Promotion(
    val uuid: String,
    val title: String,
    val link: String,
    val deeplink: String? = null,
    val link_title: String,
    val image: String? = null,
    val image_background: String? = null,
    val image_transposed: String? = null,
    val slug: String? = null,
    val chat_message: String? = null,
    val should_display_button: Boolean = false,
    val is_darkened: Boolean = false
)
