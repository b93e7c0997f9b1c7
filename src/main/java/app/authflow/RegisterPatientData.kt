package app.authflow

import kotlinx.datetime.LocalDate

/** The patient registration form once every field has passed its check. */
data class RegisterPatientData(
    val firstName: PersonName,
    val lastName: PersonName,
    val middleName: PersonName?,
    val birthDate: LocalDate,
    val consent: Boolean,
)
