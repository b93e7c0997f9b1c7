/*
 * A local time plus a flag for Moscow or device zone.
 */
package app.datetime

import kotlinx.datetime.LocalTime

data class BdLocalTime(
    val value: LocalTime,
    val isMoscowTime: Boolean
)
