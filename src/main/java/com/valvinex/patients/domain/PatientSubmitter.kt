/*
 * Submits a patient's personal and passport details as one input. Success returns Unit, and
 * failure returns a Remote result with an optional message. All text fields are non-null strings.
 */
package com.valvinex.patients.domain

import kotlinx.datetime.LocalDate
import arrow.core.Either

interface PatientSubmitter {

    suspend fun submit(input: PatientInput): Either<SubmitResult, Unit>

    data class PatientInput(
        val firstName: String,
        val lastName: String,
        val middleName: String,
        val birthDate: LocalDate,
        val passportNumber: String,
        val passportGiven: String,
        val passportDate: LocalDate,
        val addressRegistration: String
    )

    sealed class SubmitResult {

        data class Remote(val message: String?) : SubmitResult()
    }
}
