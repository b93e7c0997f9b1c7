package app.datetime2

/**
 * The date depends on the zone, so one instant can give different dates.
 */
fun Clock.todayIn(timeZone: TimeZone): LocalDate2 =
    now().toLocalDateTime(timeZone).date
