/*
 * Implements DateTimeProvider on the system clock and the system default time zone. now, zoneId
 * and formattedToday are read live on each access. today comes from a date-time captured once at
 * construction, so it stays fixed for as long as the instance lives.
 */
package datepicker

import com.valvinex.base.extensions.formatOffset
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DateTimeProviderImpl : DateTimeProvider {

    private val clock = TimeZone.currentSystemDefault()
    private val todayDateTime = now.toLocalDateTime(clock)

    override val formattedToday: String
        get() = clock.formatOffset()

    override val now: Instant
        get() = Clock.System.now()

    override val today: LocalDate
        get() = todayState.date

    override val zoneId: String
        get() = clock.id

    override fun compareToToday(date: LocalDate): Int {
        // Returns a positive value when date is before today, a negative one when after, and zero
        // when equal.
        return today.compareTo(date)
    }

    val todayState: LocalDateTime
        get() = todayDateTime
}
