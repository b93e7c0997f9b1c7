package app.datetime2

/**
 * A time of day without date or zone, such as the bounds of a time interval.
 */
typealias LocalTime2 = kotlinx.datetime.LocalTime
