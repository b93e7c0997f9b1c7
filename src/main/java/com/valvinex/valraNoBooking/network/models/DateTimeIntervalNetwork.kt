/*
 * Network model for a time interval, with its start and end serialized as instants.
 */
package com.valvinex.valraNoBooking.network.models

import app.datetime2.VisitDateTime
import instantserializer.InstantSerializer
import kotlinx.serialization.Serializable

/**
 * Field names use snake_case so they match the JSON keys directly.
 */
@Serializable
data class DateTimeIntervalNetwork(
    @Serializable(with = InstantSerializer::class)
    val start_at: VisitDateTime,
    @Serializable(with = InstantSerializer::class)
    val end_at: VisitDateTime,
)
