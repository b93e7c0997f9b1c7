/*
 * Serializable user whose sole field, fronter_legals_url, defaults to null, so input may omit it.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
data class AnonymousUserNetwork(
    val fronter_legals_url: String? = null,
)
