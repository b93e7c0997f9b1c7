/*
 * Checks how WorkingHours spreads per-day entries over a whole week, marks today and picks each
 * day's state.
 */
package clinic.hours

import clinics.WorkingHours
import clinics.WorkingHoursDay
import com.valvinex.clinics.model.ScheduleDayState
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The clinic details' schedule sheet: the week the clinic's working hours make. */
class WorkingHoursDaysTest {
    @Test
    fun weekShowsWorkBreakOffAndUnsetDays() {
        val days = WorkingHours(
            mon = WorkingHoursDay("08:00", "13:00", "14:00", "20:00"),
            tue = WorkingHoursDay("09:00", "18:00"),
            sat = WorkingHoursDay(),
        ).getDays(today = DayOfWeek.TUESDAY)!!

        val mon = days.getValue(DayOfWeek.MONDAY)
        assertEquals(ScheduleDayState.Ok, mon.state)
        // Given four times, the work period runs from the first to the last (08:00 to 20:00), and
        // the middle pair is the break.
        assertEquals("08:00" to "20:00", mon.workPeriod!!.start to mon.workPeriod!!.end)
        assertEquals("13:00" to "14:00", mon.breakPeriod!!.start to mon.breakPeriod!!.end)
        val tue = days.getValue(DayOfWeek.TUESDAY)
        // Tuesday is passed as today; with only two times it has no break.
        assertEquals(true to null, tue.isCurrentDay to tue.breakPeriod)
        assertEquals(ScheduleDayState.Off, days.getValue(DayOfWeek.SATURDAY).state)
        // An entry without times makes a day off, while Sunday, never given, is not set.
        assertEquals(ScheduleDayState.NotSet, days.getValue(DayOfWeek.SUNDAY).state)
        // Every day is present, in DayOfWeek order.
        assertEquals(DayOfWeek.entries, days.keys.toList())
    }

    /**
     * With no day given, the result is null rather than a week of unset days.
     */
    @Test
    fun noDaySetGivesNoWeek() = assertNull(WorkingHours().getDays())
}
