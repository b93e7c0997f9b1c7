package app.valrano

import app.datetime2.LocalDate2

/**
 * Дата и временные рамки.
 *
 * @property [date] Выбранная дата
 * @property [intervals] List of time intervals
 *
 * @constructor Creates [DateTimeIntervals]
 */
data class DateTimeIntervals(
    val date: LocalDate2,
    val intervals: List<TimeRestriction>,
)
