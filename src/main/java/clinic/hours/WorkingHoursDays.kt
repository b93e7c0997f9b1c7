package clinic.hours

import clinic.schedule.ScheduleDay
import clinic.schedule.SchedulePeriod
import clinics.WorkingHours
import clinics.WorkingHoursDay
import android.content.Context
import com.valvinex.R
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

/**
 * The clinic details' schedule button: today's name over today's hours (or that it is a day off,
 * or that no hours are given).
 */
fun WorkingHours.toTwoLine(context: Context): String {
    val today = LocalDate.now().dayOfWeek
    val day = getDays(today)?.get(today)
        ?: (null as WorkingHoursDay?).toScheduleDay(today.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()), true)
    val hours = when (day.state) {
        ScheduleDayState.Ok -> context.getString(R.string.clinic_schedule_work_time, day.workPeriod!!.start, day.workPeriod.end)
        ScheduleDayState.Off -> context.getString(R.string.clinic_schedule_off)
        else -> context.getString(R.string.clinic_schedule_not_set)
    }
    return day.day + "\n" + hours
}
