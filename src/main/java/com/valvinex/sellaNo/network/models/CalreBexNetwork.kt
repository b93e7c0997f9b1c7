/*
 * Holds one CalreBex record decoded with kotlinx.serialization; property names serve as the
 * serialized keys as written, hence the snake_case.
 */
package com.valvinex.sellaNo.network.models

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
internal data class CalreBexNetwork(
    val uuid: String,
    val url: String,
    val created_at: Instant,
    val end_date: LocalDate,
    val actual_status: CalreBexStatusNetwork,
    val clinic_title: String,
    val pdf_url: String
)
