/*
 * Stores up to two optional open/close string pairs for a single day.
 */
package clinics

data class WorkingHoursDay(
    val open1: String? = null,
    val close1: String? = null,
    val open2: String? = null,
    val close2: String? = null,
)
