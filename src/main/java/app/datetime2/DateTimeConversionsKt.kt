/*
 * Converts kotlinx dates and times to java.time types by delegating to kotlinx converters, which
 * are imported under aliases so they don't clash with these same-named extensions.
 */
package app.datetime2

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.datetime.toJavaLocalDate as kxToJavaLocalDate
import kotlinx.datetime.toJavaLocalTime as kxToJavaLocalTime

fun kotlinx.datetime.LocalDate.toJavaLocalDate(): LocalDate = this.kxToJavaLocalDate()
fun kotlinx.datetime.LocalTime.toJavaLocalTime(): LocalTime = this.kxToJavaLocalTime()
fun ChatDateTime.toJavaLocalDateTime(): LocalDateTime = this.value
