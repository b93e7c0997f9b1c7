/*
 * Holds a period's start and end as plain strings, with no parsing or ordering check.
 */
package clinic.schedule

internal data class SchedulePeriod(
    val start: String,
    val end: String,
)
