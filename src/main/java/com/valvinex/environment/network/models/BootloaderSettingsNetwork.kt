/*
 * Bootloader settings; auth_media_domains falls back to null when its key is absent.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class BootloaderSettingsNetwork(
    val auth_media_domains: List<String>? = null,
)
