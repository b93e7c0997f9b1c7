/*
 * Immutable value holding the calendar fields of a GMT date alongside its timestamp, with
 * ordering, equality, hashing and a text form.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

/**
 * Represents a date at GMT or UTC timezone.
 */
class GmtDate(
    public val seconds: Int,
    public val minutes: Int,
    public val hours: Int,
    public val dayOfWeek: WeekDay,
    public val dayOfMonth: Int,
    public val dayOfYear: Int,
    public val month: Month,
    public val year: Int,
    public val timestamp: Long
) : Comparable<GmtDate> {

    /**
     * Ordering uses only timestamp, while equals compares every field. Two dates can therefore
     * compare as 0 yet be unequal if their calendar fields differ.
     */
    override fun compareTo(other: GmtDate): Int = timestamp.compareTo(other.timestamp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object of another class.
        if (other?.javaClass != javaClass) return false

        other as GmtDate

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same nine fields that equals checks, multiplying by 31 at each step, so
        // equal dates always hash alike. Int overflow simply wraps.
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        // The text is labelled GMTDate and lists all nine fields in declaration order.
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, " +
                "dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, " +
                "month=$month, year=$year, timestamp=$timestamp)"
    }

    public companion object {
        private val EPOCH: GmtDate = io.ktor.util.date.a_2.a(0L)
    }
}
