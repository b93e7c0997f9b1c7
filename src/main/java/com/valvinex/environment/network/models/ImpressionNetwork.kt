/*
 * Serializable impression model in which trigger may be omitted and defaults to null, while uuid
 * and the "set_status_url" key are required.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImpressionNetwork(
    val uuid: String,
    val trigger: ImpressionTriggerNetwork? = null,

    @SerialName("set_status_url")
    val setStatusUrl: String,
)
