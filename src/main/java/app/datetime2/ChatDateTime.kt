package app.datetime2

import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant

/**
 * A local date and time, such as a message's or an appointment's, read in the device's time zone.
 */
data class ChatDateTime(val value: LocalDateTime) {

    fun toInstant(): Instant = value.atZone(ZoneId.systemDefault()).toInstant().toKotlinInstant()
}
