/*
 * Holds one optional hours entry per weekday, Monday to Sunday, and each defaults to null.
 */
package clinics

data class WorkingHours(
    val mon: WorkingHoursDay? = null,
    val tue: WorkingHoursDay? = null,
    val wed: WorkingHoursDay? = null,
    val thu: WorkingHoursDay? = null,
    val fri: WorkingHoursDay? = null,
    val sat: WorkingHoursDay? = null,
    val sun: WorkingHoursDay? = null,
)
