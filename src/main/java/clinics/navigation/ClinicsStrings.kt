/*
 * String resource ids for the clinics screens: the schedule's work time, break time, day off and
 * not-set texts, plus the badge text.
 */
package clinics.navigation

import com.valvinex.R

/** The clinics screens' texts. */
object ClinicsStrings {
    val SCHEDULE_WORK_TIME = R.string.clinic_schedule_work_time
    val SCHEDULE_BREAK_TIME = R.string.clinic_schedule_break_time
    val SCHEDULE_OFF = R.string.clinic_schedule_off
    val SCHEDULE_NOT_SET = R.string.clinic_schedule_not_set
    val BEST_DOCTOR_BADGE = R.string.exclusive_clinic_badge
}
