package com.valvinex.environment.network.models

import Vb.j_2
import kotlinx.serialization.Serializable

/**
 * Property names match the JSON keys; only policy and programs_category_info_url may be null.
 */
@Serializable
data class ActiveSlotNetwork(
    val end_date: j_2,
    val policy: PolicyNetwork?,
    val programm: ProgrammNetwork,
    val start_date: j_2,
    val programs_category_info_url: String?,
)
