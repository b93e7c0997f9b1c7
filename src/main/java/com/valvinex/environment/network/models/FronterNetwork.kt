/*
 * Serializable model holding a name and logotype, both of which may be null.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class FronterNetwork(
    val name: String?,
    val logotype: String?,
)
