/*
 * Declares a suspending password check over a PasswordInput whose passport confirmation is
 * optional, returning Right(Unit) when it passes or a ValidationError when it fails.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import arrow.core.NonEmptySet

interface AuthValidator {
    suspend fun validate(passwordInput: PasswordInput): Either<ValidationError, Unit>

    data class PasswordInput(
        val passportConfirmation: String?,
        val password: String,
        val passwordConfirmation: String
    )


        sealed class ValidationError {
            open val message: String? = null
            data class Unspecified(
                override val message: String? = null
            ) : ValidationError()
            // The NonEmptySet holds at least one ValidationStep with no repeats, and message is
            // not overridden here, so it stays null.
            data class ValidationFailure(
                val steps: NonEmptySet<ValidationStep>
            ) : ValidationError()

        }

        sealed class ValidationStep {
            object PasswordStep : ValidationStep()
            object ConfirmationStep : ValidationStep()
            object SubmitStep : ValidationStep()

        }
    }
