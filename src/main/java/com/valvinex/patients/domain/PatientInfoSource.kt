/*
 * Exposes a flow of patient contact details: full name, birth date, and optional phone and email.
 * PatientNotFound is the only failure.
 */
package com.valvinex.patients.domain

import kotlinx.datetime.LocalDate
import arrow.core.Either
import app.validation.EmailAddress
import app.validation.PhoneNumber
import kotlinx.coroutines.flow.Flow

interface PatientInfoSource {

    operator fun invoke(): Flow<Either<Failure, Output>>

    sealed interface Failure {

        data object PatientNotFound : Failure
    }

    data class Output(
        val fullName: String,
        val birthDate: LocalDate,
        val phoneNumber: PhoneNumber?,
        val emailAddress: EmailAddress?,
    )
}
