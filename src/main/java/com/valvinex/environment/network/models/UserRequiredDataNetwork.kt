/*
 * Decodes two required flags, and decoding fails if either is missing.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class UserRequiredDataNetwork(
    val need_consent: Boolean,
    val need_passport: Boolean,
)
