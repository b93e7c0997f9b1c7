/*
 * Turns an Instant into local date or time values. It uses either the Moscow zone or the device
 * zone and records which one was used, so later labels compare dates in the same zone.
 */
package app.datetime

import com.valvinex.base.extensions.formatOffset
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class DateTimeFactoryImpl : DateTimeProvider {

    /**
     * Offset label of the current system default zone.
     */
    override fun getTimeZoneName(): String = TimeZone.currentSystemDefault().formatOffset()

    override fun createDateTime(dateTime: Instant, moscowTime: Boolean): BdLocalDateTime {
        return BdLocalDateTime(
            value = dateTime.toLocalDateTime(if (moscowTime) moscowZone() else localZone()),
            isMoscowTime = moscowTime
        )
    }

    /**
     * Same conversion as createDateTime, keeping only the time of day.
     */
    override fun createTime(dateTime: Instant, moscowTime: Boolean): BdLocalTime {
        return BdLocalTime(
            value = dateTime.toLocalDateTime(if (moscowTime) moscowZone() else localZone()).time,
            isMoscowTime = moscowTime
        )
    }
}
