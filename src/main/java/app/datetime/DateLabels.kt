/*
 * Builds user-facing date and time labels for a BdLocalDateTime. Dates near today get a relative
 * word, and all other dates get a formatted date.
 */
package app.datetime

import android.content.Context
import com.valvinex.base.extensions.formatLocalDateTime
import com.valvinex.base.extensions.formatTime
import com.valvinex.base.extensions.todayIn
import com.valvinex.utils.extensions.capitalize
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import res.AppResources

/**
 * Returns a string resource id for today, yesterday or tomorrow, and null for any other date.
 */
fun BdLocalDateTime.getDayIconRes(): Int? =
    when {
        isToday() -> AppResources.today
        isYesterday() -> AppResources.yesterday
        isTomorrow() -> AppResources.tomorrow
        else -> null
    }

fun BdLocalDateTime.formatDayAndTime(context: Context): CharSequence {
    // For example, "dd MMM" with the time added gives a label such as "05 Mar, 14:30".
    val date = getDayIconRes()?.let(context::getString) ?: value.formatLocalDateTime("dd MMM")
    val time = value.formatTime()
    return "$date, $time"
}

fun BdLocalDateTime.formatDateTimeLabel(
    context: Context,
    useShortMonth: Boolean,
): CharSequence {
    // Weekday name, capitalized, unless a relative day word applies.
    val day =
        getDayIconRes()?.let(context::getString) ?: value.formatLocalDateTime(pattern = "EEEE").capitalize()
    val m = if (useShortMonth) "MMM" else "MMMM"
    // The non-breaking space keeps the day and the month on one line.
    val time = value.formatLocalDateTime(pattern = "HH:mm, dd\u00A0$m")

    return "$day ${context.getString(AppResources.at)} $time"
}

/**
 * "Today" is judged in the value's own zone, not always in the device zone.
 */
fun BdLocalDateTime.isToday() = value.date == LocalDate.todayIn(zone)

fun BdLocalDateTime.isTomorrow() = value.date == LocalDate.todayIn(zone).plus(DateTimeUnit.DAY)

fun BdLocalDateTime.isYesterday() = value.date == LocalDate.todayIn(zone).minus(DateTimeUnit.DAY)
