/*
 * Light patient data for display: name parts, avatar name and colour.
 */
package app.patient.policy

data class PatientLight(
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val avatarName: String,
    val avatarColor: String,
)
