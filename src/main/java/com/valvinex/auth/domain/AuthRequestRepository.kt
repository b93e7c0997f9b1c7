package com.valvinex.auth.domain

import app.datetime2.LocalDate2
import arrow.core.Either
import app.functional.NonEmptySet

interface AuthRequestRepository {
    /**
     * Left carries an AuthResult error; Right carries the AuthOutcome of the submitted request.
     */
    suspend fun submitRequest(
        patientId: String,
        phone: String,
        email: String,
        birthDate: LocalDate2,
        agreed: Boolean
    ): Either<AuthResult, AuthOutcome>

    interface AuthResult {
        val message: String?

        data class Unspecified(
            override val message: String? = null
        ) : AuthResult

        // Holds at least one outcome. message is typed Nothing?, so it is always null.
        data class Validation(
            val errors: NonEmptySet<AuthOutcome>
        ) : AuthResult {
            override val message: Nothing? = null
        }
    }

    /**
     * Every outcome is a singleton object, so compare cases with `is` or `==`.
     */
    sealed class AuthOutcome {
        object Success : AuthOutcome()
        object Failure : AuthOutcome()
        object Cancelled : AuthOutcome()

        object Timeout : AuthOutcome()

        object Offline : AuthOutcome()
        object Pending : AuthOutcome()
        object Blocked : AuthOutcome()
    }
}
