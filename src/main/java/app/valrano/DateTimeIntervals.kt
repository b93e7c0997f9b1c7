package app.valrano

import kotlinx.datetime.LocalDate

/**
 * Дата и временные рамки.
 *
 * @property [date] Выбранная дата
 * @property [intervals] List of time intervals
 *
 * @constructor Creates [DateTimeIntervals]
 */
data class DateTimeIntervals(
    val date: LocalDate,
    val intervals: List<TimeRestriction>,
)
