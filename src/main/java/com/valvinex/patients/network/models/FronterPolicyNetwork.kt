/*
 * Pairs a policy number with its fronter; neither may be null.
 */
package com.valvinex.patients.network.models

import kotlinx.serialization.Serializable

@Serializable
data class FronterPolicyNetwork(
    val number: String,
    val fronter: FronterNetwork,
)
