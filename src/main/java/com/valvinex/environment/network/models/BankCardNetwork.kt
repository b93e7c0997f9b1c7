package com.valvinex.environment.network.models

import Vb.j_2
import kotlinx.serialization.Serializable

/**
 * Property names double as the JSON keys, so renaming one breaks decoding.
 */
@Serializable
data class BankCardNetwork(
    val uuid: String,
    val url: String,
    val number: String,
    val card_type: BankCardTypeNetwork,
    val is_deactivated: Boolean,
    val end_date: j_2,
    val is_expired: Boolean,
)
