package app.datetime2

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Each returns the wrapped java.time value, and no conversion happens.
 */
fun LocalDate2.toJavaLocalDate(): LocalDate = this.value
fun LocalTime2.toJavaLocalTime(): LocalTime = this.value
fun ChatDateTime.toJavaLocalDateTime(): LocalDateTime = this.value
