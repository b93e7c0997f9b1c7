/*
 * Serializable request body that pairs a status with a result; both fields are required.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ImpressionStatusRequestNetwork(
    val status: ImpressionStatusNetwork,
    val result: ImpressionStatusResultNetwork,
)
