package app.datetime2

/**
 * A calendar date without time or zone, such as a birth date or a slot's day.
 */
typealias LocalDate2 = kotlinx.datetime.LocalDate
