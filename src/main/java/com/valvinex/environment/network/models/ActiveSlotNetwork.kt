/*
 * Serializable record pairing a programm with a start_date to end_date Instant window, plus
 * optional policy and category-info URL.
 */
package com.valvinex.environment.network.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ActiveSlotNetwork(
    val end_date: Instant,
    val policy: PolicyNetwork?,
    val programm: ProgrammNetwork,
    val start_date: Instant,
    val programs_category_info_url: String?,
)
