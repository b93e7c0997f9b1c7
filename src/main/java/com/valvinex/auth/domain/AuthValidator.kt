package com.valvinex.auth.domain

import arrow.core.Either
import app.functional.NonEmptySet

interface AuthValidator {
    /**
     * Success is Right(null), since Nothing? admits no other value.
     */
    suspend fun validate(input: Input): Either<ValidationError, Nothing?>

    data class Input(
        val passportConfirmation: String?,
        val password: String,
        val passwordConfirmation: String
    )


        sealed class ValidationError {
            open val message: String? = null
            data class Unspecified(
                override val message: String? = null
            ) : ValidationError()
            // NonEmptySet means at least one failing step and no duplicates.
            data class Validation(
                val errors: NonEmptySet<ValidationStep>
            ) : ValidationError()

        }

        sealed class ValidationStep {
            object PasswordStep : ValidationStep()
            object ConfirmationStep : ValidationStep()
            object SubmitStep : ValidationStep()

        }
    }
