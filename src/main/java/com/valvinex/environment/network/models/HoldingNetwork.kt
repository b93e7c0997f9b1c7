/*
 * Serializable model whose title and uuid must both be present when decoded.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class HoldingNetwork(
    val title: String,
    val uuid: String,
)
