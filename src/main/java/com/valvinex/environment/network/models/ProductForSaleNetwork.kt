/*
 * Serializable product-for-sale record; SerialName maps snake_case JSON keys onto camelCase
 * properties.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields with a null default may be omitted; logoImageUrl has no default, so under
 * default settings decoding requires its key, though it may hold null.
 */
@Serializable
data class ProductForSaleNetwork(
    val uuid: String,
    val title: String,
    val description: String? = null,
    @SerialName("product_type")
    val productType: ProductTypeNetwork,
    val status: ProductStatusNetwork,
    @SerialName("background_image")
    val backgroundImage: String? = null,
    @SerialName("background_color")
    val backgroundColor: String? = null,
    @SerialName("link_to_landing_page")
    val linkToLandingPage: String? = null,
    @SerialName("button_text")
    val buttonText: String,
    @SerialName("logo_image_url")
    val logoImageUrl: String?
)
