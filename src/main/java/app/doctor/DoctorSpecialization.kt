/*
 * One specialization: a required title with an optional subtitle.
 */
package app.doctor

data class DoctorSpecialization(
    val title: String,
    val subtitle: String?
)
