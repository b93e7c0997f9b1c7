/*
 * Builds suggested time intervals for 30 days in a row, starting today. suggest makes one
 * DateTimeIntervals per day. Each day gets a freshly built list of 15 restrictions: AllDay, 13
 * one-hour slots from hourlyIntervals, then MoreThan 20:00.
 */
package app.valrano

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.plus
import com.valvinex.base.extensions.today

data class SuggestedValraNoTimeIntervals(
    val value: List<DateTimeIntervals>
) {

    companion object {

        private const val DEFAULT_AMOUNT_OF_SUGGESTED_INTERVALS = 30

        /**
         * The day offset counts from LocalDate.today(), so entry 0 is today and entry 29 is 29
         * days later.
         */
        fun suggest(): SuggestedValraNoTimeIntervals {
            // Builds 30 entries, with index 0 to 29 passed to LocalDate.plus; each entry gets its own
            // freshly built intervals list.
            val intervals = MutableList(DEFAULT_AMOUNT_OF_SUGGESTED_INTERVALS) {
                DateTimeIntervals(
                    date = LocalDate.today().plus(it, DateTimeUnit.DAY),
                    intervals = allowedIntervals()
                )
            }

            return SuggestedValraNoTimeIntervals(intervals)
        }

        // Whole day, the hourly slots and everything from 20 o'clock on
        private fun allowedIntervals() = listOf(TimeRestriction.AllDay) + hourlyIntervals() + TimeRestriction.MoreThan(
            LocalTime(20, 0)
        )

        private fun hourlyIntervals(): List<TimeRestriction.StartEnd> {
            // Slots go through the validating factory, and getOrNull turns a rejected pair into
            // null.
            val check = { startHour: Int, endHour: Int ->
                TimeRestriction.StartEnd.create(LocalTime(startHour, 0), LocalTime(endHour, 0)).getOrNull()
            }

            return buildList {
                for (i in 7 until 20) { // 7 through 19
                    val interval = check(
                        i, // current
                        i + 1 // +1 hour
                    )
                    // Each pair ends one hour after it starts, so all 13 slots pass, from
                    // 07:00-08:00 to 19:00-20:00.
                    interval?.let { add(it) }
                }
            }
        }

    }

}
