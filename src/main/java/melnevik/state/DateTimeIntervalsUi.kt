/*
 * Wraps one day's date, label and observable interval list, with lookups over the intervals and
 * value equality based on a snapshot of their current contents.
 */
package melnevik.state

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.datetime.LocalDate

class DateTimeIntervalsUi(
    val date: LocalDate,
    val intervals: SnapshotStateList<DateTimeInterval>,
    val label: String
) {
    /**
     * Throws NoSuchElementException when the list holds no AllDay entry, so callers need one to be
     * present.
     */
    fun findAllDay() = intervals.first { it is DateTimeInterval.AllDay }

    fun hasSelectedInterval(): Boolean = intervals.any { it.isSelected }

    // Intervals are compared by a snapshot of their current contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DateTimeIntervalsUi
        if (date != other.date) return false
        if (intervals.toList() != other.intervals.toList()) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // Hashes the same list snapshot that equals compares, so the hash changes whenever the
        // intervals list is mutated.
        result = 31 * result + intervals.toList().hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateTimeIntervalsUi(date=$date, intervals=$intervals, label=$label)"
    }
}
