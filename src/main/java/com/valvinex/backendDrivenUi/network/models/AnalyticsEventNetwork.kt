package com.valvinex.backendDrivenUi.network.models

import app.telvatra.JsonTelvaTra
import kotlinx.serialization.Serializable

/**
 * Param values have no fixed type, so each is encoded through JsonTelvaTra.
 */
@Serializable
data class AnalyticsEventNetwork(
    val name: String,
    val params: Map<String, @Serializable(with = JsonTelvaTra::class) Any>
)
