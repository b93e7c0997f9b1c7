/*
 * Supplies today's date and the current date-time from the system clock, using either the system
 * default zone or a given zone.
 */
package com.valvinex.base.extensions

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

internal fun LocalDate.Companion.today(): LocalDate = Clock.System.todayIn(
  TimeZone.currentSystemDefault(),
)

fun LocalDate.Companion.todayIn(
  tz: TimeZone,
): LocalDate = Clock.System.todayIn(tz)

/**
 * The no-argument toLocalDateTime from this package applies here, so the result uses the system
 * default zone.
 */
fun LocalDateTime.Companion.now(): LocalDateTime = Clock.System.now().toLocalDateTime()
