package clinic.hours

import clinic.schedule.ScheduleDay
import clinic.schedule.SchedulePeriod
import clinics.WorkingHours
import clinics.WorkingHoursDay
import com.valvinex.clinics.model.ScheduleDayState
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * The clinic's week for the schedule sheet, Monday first, or null when no day is set at all. A day
 * that is not set is NotSet; a set day without opening hours is Off. The work period runs from the
 * first opening to the last closing; a second pair of hours makes the time between the two pairs a
 * break.
 */
internal fun WorkingHours.getDays(today: DayOfWeek = LocalDate.now().dayOfWeek): Map<DayOfWeek, ScheduleDay>? {
    val week = listOf(mon, tue, wed, thu, fri, sat, sun)
    if (week.all { it == null }) return null
    return DayOfWeek.entries.zip(week).associate { (dayOfWeek, hours) ->
        dayOfWeek to hours.toScheduleDay(dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()), dayOfWeek == today)
    }
}

private fun WorkingHoursDay?.toScheduleDay(day: String, isCurrentDay: Boolean): ScheduleDay {
    val open = this?.open1 ?: this?.open2
    val close = this?.close2 ?: this?.close1
    val state = when {
        this == null -> ScheduleDayState.NotSet
        open == null || close == null -> ScheduleDayState.Off
        else -> ScheduleDayState.Ok
    }
    val breakStart = this?.close1?.takeIf { this.open1 != null && this.close2 != null }
    val breakEnd = this?.open2
    val breakPeriod = if (state == ScheduleDayState.Ok && breakStart != null && breakEnd != null) {
        SchedulePeriod(breakStart, breakEnd)
    } else {
        null
    }
    return ScheduleDay(
        state = state,
        day = day,
        isCurrentDay = isCurrentDay,
        workPeriod = if (state == ScheduleDayState.Ok) SchedulePeriod(open!!, close!!) else null,
        breakPeriod = breakPeriod,
    )
}
