package datepicker

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * The device's current time, date and time zone.
 */
interface DateTimeProvider {
    /**
     * Offset of the device zone, such as "+03:00".
     */
    val formattedToday: String
    val now: Instant
    val today: LocalDate
    val zoneId: String

    /**
     * Compares today with the given date; negative when today comes first.
     */
    fun compareToToday(date: LocalDate): Int

    /**
     * The zone offset sent in request headers.
     */
    fun timezone(): String = formattedToday

    /**
     * The zone id sent in request headers.
     */
    fun timezoneId(): String = zoneId
}
