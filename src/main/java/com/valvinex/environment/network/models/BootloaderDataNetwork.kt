/*
 * Bootloader payload decoded with kotlinx.serialization; user and both URLs must be non-null,
 * while resources, settings and the lists may be null.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class BootloaderDataNetwork(
    val resources: ResourcesNetwork?,
    val user: UserNetwork,
    val products_for_sale: List<ProductForSaleNetwork>?,
    val impressions: List<ImpressionNetwork>?,
    val user_me_url: String,
    val impression_url: String,
    val settings: BootloaderSettingsNetwork?,
)
