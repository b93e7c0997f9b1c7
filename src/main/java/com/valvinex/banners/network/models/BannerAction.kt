/*
 * Serializable banner actions whose serialized values are the lowercase names close, show and
 * click.
 */
package com.valvinex.banners.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class BannerAction { close, show, click }
