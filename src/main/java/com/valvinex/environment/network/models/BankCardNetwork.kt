/*
 * Bank card decoded with kotlinx.serialization; property names are the JSON keys, and end_date
 * parses as an Instant.
 */
package com.valvinex.environment.network.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class BankCardNetwork(
    val uuid: String,
    val url: String,
    val number: String,
    val card_type: BankCardTypeNetwork,
    val is_deactivated: Boolean,
    val end_date: Instant,
    val is_expired: Boolean,
)
