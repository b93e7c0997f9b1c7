/*
 * Formats kotlinx-datetime values by converting them to their java.time counterparts and applying
 * a DateTimeFormatter built from the given pattern. It also checks whether a date is today in the
 * system default zone.
 */
package com.valvinex.base.extensions

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import java.time.format.DateTimeFormatter

/**
 * Each call builds a new formatter, and an invalid pattern makes ofPattern throw
 * IllegalArgumentException.
 */
internal fun LocalDate.formatLocalDate(pattern: String): String =
  DateTimeFormatter.ofPattern(pattern).format(toJavaLocalDate())

internal fun LocalDateTime.formatLocalDateTime(pattern: String): String =
  DateTimeFormatter.ofPattern(pattern)
    .format(
      toJavaLocalDateTime(),
    )

internal fun LocalTime.formatInstant(pattern: String): String =
  DateTimeFormatter.ofPattern(pattern).format(toJavaLocalTime())

/**
 * MMM yields the abbreviated month name in the default locale, for example Jan in English.
 */
internal fun LocalDate.formatMonthShort(): String = formatLocalDate("MMM")

fun LocalDate.isToday(): Boolean = this == Clock.System.todayIn(TimeZone.currentSystemDefault())
