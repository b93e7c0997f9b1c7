package app.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * Turns an instant into the date and time shown to the user: in Moscow time (a clinic's visit) or
 * in the device's zone (an online one).
 */
interface DateTimeProvider {
    fun getTimeZoneName(): String

    fun createDateTime(dateTime: Instant, moscowTime: Boolean): BdLocalDateTime

    fun createTime(dateTime: Instant, moscowTime: Boolean): BdLocalTime
}

fun moscowZone(): TimeZone = TimeZone.of("Europe/Moscow")

fun localZone(): TimeZone = TimeZone.currentSystemDefault()
