/*
 * Declares a suspending registration request that returns Right(Unit) on success or Left with an
 * AuthResult. AuthResult has two variants here: Unspecified, which carries an optional message,
 * and ValidationResult, which carries a non-empty list of AuthOutcome values.
 */
package com.valvinex.auth.domain

import kotlinx.datetime.LocalDate
import arrow.core.Either
import arrow.core.NonEmptyList

interface AuthRequestRepository {
    /**
     * Left carries an AuthResult error: the fields that failed their checks, or the backend's.
     */
    suspend fun submitRequest(
        firstName: String,
        lastName: String,
        middleName: String?,
        birthDate: LocalDate?,
        consent: Boolean
    ): Either<AuthResult, Unit>

    interface AuthResult {
        val message: String?

        data class Unspecified(
            override val message: String? = null
        ) : AuthResult

        data class ValidationResult(
            val errors: NonEmptyList<AuthOutcome>
        ) : AuthResult {
            /**
             * Typed Nothing?, so this message can only be null, and the errors list holds all of a
             * ValidationResult's content.
             */
            override val message: Nothing? = null
        }
    }

    sealed class AuthOutcome {
        object Resume : AuthOutcome()
        object Roll : AuthOutcome()
        object Abandon : AuthOutcome()

        object Pause : AuthOutcome()

        object Neutralize : AuthOutcome()
        object Breath : AuthOutcome()
        object Void : AuthOutcome()
    }
}
