/*
 * Wraps a patient identifier. parse returns Either a PatientIdError or the id.
 */
package app.patient.policy

import arrow.core.Either
import arrow.core.left
import arrow.core.right

data class PatientId(val value: String) {
    sealed interface PatientIdError {
        data object ShouldNotBeEmpty : PatientIdError
    }

    companion object {
        fun parse(value: String): Either<PatientIdError, PatientId> = when {
            // isBlank rejects empty and whitespace-only input, such as "   ". Any other string is
            // kept as given, without trimming.
            value.isBlank() -> PatientIdError.ShouldNotBeEmpty.left()
            else -> PatientId(value = value).right()
        }
    }
}
