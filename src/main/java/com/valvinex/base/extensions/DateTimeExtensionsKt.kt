/*
 * Converts between Instant, LocalDateTime and LocalDate in the system default zone and formats
 * them with fixed day, month, year and hour-minute patterns through formatLocalDate and
 * formatLocalDateTime. Day differences are measured from the current clock and today's date, so
 * results depend on when and in which zone they run.
 */
package com.valvinex.base.extensions

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.atTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.offsetAt
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

internal fun LocalDate.startOfDay(): LocalDateTime = atTime(0, 0)

/**
 * Only the date parts are shown, giving two dd.MM.yyyy values with a spaced en dash between them.
 */
internal fun formatDateRange(start: LocalDateTime, end: LocalDateTime) =
  "${start.formatDate()} \u2013 ${end.formatDate()}"

internal fun LocalDate.formatDate() = formatLocalDate("dd.MM.yyyy")

internal fun LocalDateTime.formatDate() = formatLocalDateTime("dd.MM.yyyy")

internal fun LocalDateTime.formatDateTime() = formatLocalDateTime("dd.MM.yyyy HH:mm")

internal fun LocalDateTime.formatTime() = formatLocalDateTime("HH:mm")

internal fun LocalDate.formatDateWithMonthName(withYear: Boolean = false) =
  formatLocalDate(monthYearPattern(year, withYear))

internal fun LocalDateTime.formatDateTimeWithMonthName(withYear: Boolean = false) =
  formatLocalDateTime(monthYearPattern(year, withYear))

/**
 * A non-breaking space keeps the day and the full month name together. The year is added when
 * asked for or when it differs from the current year, so a date from last year always shows it.
 */
private fun monthYearPattern(year: Int, withYear: Boolean) =
  "d\u00A0MMMM" + if (withYear || year != LocalDate.today().year) " yyyy" else ""

/**
 * Counts whole calendar days from now to this instant in the system zone, and the count is
 * negative for past instants.
 */
internal val Instant.differenceFromNow: Int
  get() =
    Clock.System.now().daysUntil(this, TimeZone.currentSystemDefault())

internal val LocalDate.daysFromToday: Int
  get() = LocalDate.today().daysUntil(this)

/**
 * UtcOffset.ZERO prints as Z, so it is replaced with an explicit +00:00. Other offsets print in a
 * form like +02:00. The offset is taken at the current instant, so it follows daylight-saving
 * changes.
 */
internal val TimeZone.offsetFormatted: String
  get() {
    val offset = offsetAt(Clock.System.now())
    return if (offset == UtcOffset.ZERO) "+00:00" else offset.toString()
  }

internal val LocalDateTime.timeFormatted: CharSequence
  get() = formatLocalDateTime("HH:mm")

internal val Instant.fileNameSuffix
  get() = toLocalDateTime().formatLocalDateTime("yyyyMMdd_HHmmss")

/**
 * Divisible by 4, except centuries not divisible by 400: 2024 and 2000 are leap years, 1900 is
 * not.
 */
internal fun Int.isLeapYear(): Boolean {
  val year = toLong()
  return year % 4 == 0L && (year % 100 != 0L || year % 400 == 0L)
}

internal val LocalDate.isToday: Boolean get() = this == LocalDate.today()

internal val LocalDate.isTomorrow: Boolean get() =
  this ==
    LocalDate.today().plus(
      1,
      DateTimeUnit.DAY,
    )

/**
 * Adds the amount through an Instant, so across a daylight-saving shift the wall clock can move by
 * more or less than the amount added.
 */
internal fun LocalDateTime.plus(value: Int, unit: DateTimeUnit.TimeBased): LocalDateTime =
  toInstant().plus(value, unit).toLocalDateTime()

internal fun LocalDateTime.toInstant(): Instant =
  toInstant(TimeZone.currentSystemDefault())

internal val Instant.localDate: LocalDate
  get() = toLocalDateTime().date

internal fun Instant.toLocalDate(): LocalDate = toLocalDateTime().date

internal fun Instant.toLocalDateTime(): LocalDateTime =
  toLocalDateTime(TimeZone.currentSystemDefault())
