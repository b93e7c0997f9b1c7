/*
 * Defines a kotlinx-serializable request body whose status defaults to created, while comment and
 * document_uuid are optional and default to null.
 */
package com.valvinex.valraNoBooking.network.models

import kotlinx.serialization.Serializable

/**
 * Property names such as preferred_datetimes become the JSON keys as written, and the Json
 * configuration decides whether default-valued fields are written out.
 */
@Serializable
internal data class SendValraNoApplicationRequest(
    val status: ValraNoApplicationStatusNetwork = ValraNoApplicationStatusNetwork.created,
    val description: String,
    val address: String,
    val preferred_datetimes: List<DateTimeIntervalNetwork>,
    val comment: String? = null,
    val document_uuid: String? = null,
)
