/*
 * Holds one banner as decoded by kotlinx.serialization: display text, colors, images, a deeplink,
 * a placement, an action URL and a sale flag.
 */
package com.valvinex.banners.network.models

import kotlinx.serialization.Serializable

/**
 * The fields uuid, slug, action_url and for_sale have no defaults, so decoding input that lacks
 * any of them fails; every other field falls back to null or false.
 */
@Serializable
data class Banner(
    val uuid: String,
    val slug: String,
    val title: String? = null,
    val title_font_color: String? = null,
    val description: String? = null,
    val description_font_color: String? = null,
    val button_text: String? = null,
    val button_font_color: String? = null,
    val button_background_color: String? = null,
    val banner_background_image: String? = null,
    val banner_background_color: String? = null,
    val deeplink: String? = null,
    val is_closeable: Boolean = false,
    val place: BannerPlaceSlug? = null,
    val action_url: String,
    val for_sale: Boolean,
)
