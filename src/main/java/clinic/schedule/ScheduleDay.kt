/*
 * Describes one displayed schedule day, with optional work and break periods.
 */
package clinic.schedule

import com.valvinex.clinics.model.ScheduleDayState

internal data class ScheduleDay(
    val state: ScheduleDayState,
    val day: String,
    val isCurrentDay: Boolean,
    val workPeriod: SchedulePeriod?,
    val breakPeriod: SchedulePeriod?,
)
