/*
 * Pairs a local date-time with its zone choice.
 */
package app.datetime

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

data class BdLocalDateTime(
    val value: LocalDateTime,
    val isMoscowTime: Boolean
) {

    /**
     * Set once, when the object is built.
     */
    val zone: TimeZone = if (isMoscowTime) moscowZone() else localZone()
}
