/*
 * Stacks a Material3 date picker, a 24-hour time picker and an OK button. Days are exchanged with
 * DatePicker as UTC-midnight millis, and only the button reports a choice.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * Picks a date from [currentDate]'s day up to [range] (the last selectable day) and a time of day,
 * starting at [selected]; the button hands the chosen moment to [onSelect].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePicker(
    currentDate: LocalDateTime,
    range: LocalDate,
    selected: LocalDateTime,
    onSelect: (LocalDateTime) -> Unit,
) {
    // UTC midnight is the form DatePicker uses for a day, so conversions in both directions keep
    // the same date whatever the device zone.
    fun LocalDate.millis() = atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = selected.date.millis(),
        selectableDates = object : SelectableDates {
            // Both ends are inclusive day starts, so currentDate's time is ignored: its day stays
            // selectable even late at night, and range itself is the last selectable day.
            override fun isSelectableDate(utcTimeMillis: Long) =
                utcTimeMillis in currentDate.date.millis()..range.millis()
        },
    )
    val timeState = rememberTimePickerState(selected.hour, selected.minute, is24Hour = true)
    Column {
        DatePicker(state = dateState)
        TimePicker(state = timeState)
        // A cleared date leaves selectedDateMillis null, and the result falls back to selected's
        // date. The time always comes from the time picker, with seconds dropped.
        Button(
            onClick = {
                val date = dateState.selectedDateMillis
                    ?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date } ?: selected.date
                onSelect(LocalDateTime(date, LocalTime(timeState.hour, timeState.minute)))
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(android.R.string.ok))
        }
    }
}
