/*
 * Serializable pairing of a policy number string with its nested fronter object.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class PolicyNetwork(
    val number: String,
    val fronter: FronterNetwork
)
