/*
 * A serializable wrapper whose only field is one BannerAction.
 */
package com.valvinex.banners.network.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerActionBody(
    val action: BannerAction,
)
