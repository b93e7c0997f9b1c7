/*
 * Serializable report carrying an answer status and text alongside OS, app and device identifiers.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ImpressionStatusResultNetwork(
    val answer: AnswerStatusNetwork,
    val text: String,
    val os_version: String,
    val app_version: String,
    val device_id: String
)
