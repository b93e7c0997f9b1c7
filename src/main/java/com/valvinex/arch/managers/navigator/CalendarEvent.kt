/*
 * Immutable calendar event data: begin and end times, title, optional description and location.
 */
package com.valvinex.arch.managers.navigator

import app.datetime2.ChatDateTime

internal data class CalendarEvent(
    val beginTime: ChatDateTime,
    val endTime: ChatDateTime,
    val title: String,
    val description: String?,
    val eventLocation: String
)
