/*
 * Holds a fronter's name and logotype from JSON; either may be null.
 */
package com.valvinex.patients.network.models

import kotlinx.serialization.Serializable

@Serializable
data class FronterNetwork(
    val name: String?,
    val logotype: String?
)
