package com.valvinex.base.extensions

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlin.math.absoluteValue

/**
 * The zone's offset from UTC at this moment as sign, hours and minutes, such as "+03:00" or
 * "-04:30"; UTC gives "+00:00".
 */
fun TimeZone.formatOffset(): String {
    val totalMinutes = offsetAt(Clock.System.now()).totalSeconds / 60
    val sign = if (totalMinutes < 0) '-' else '+'
    val minutes = totalMinutes.absoluteValue
    return "%c%02d:%02d".format(sign, minutes / 60, minutes % 60)
}

/**
 * Same as [TimeZone.formatOffset], for callers that pass the zone.
 */
@JvmName("formatOffsetOf")
fun formatOffset(timeZone: TimeZone): String = timeZone.formatOffset()
