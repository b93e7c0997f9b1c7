/*
 * Holds patient display text; avatarUrl may be null.
 */
package app.visit.ui

data class PatientUi(
    val avatarUrl: String?,
    val patientNameTitle: String,
    val patientName: String
)
