/*
 * Loads a patient by PatientId; failure is a RemoteFailure carrying an optional message.
 */
package com.valvinex.patients.domain

import arrow.core.Either
import app.patient.policy.PatientId

interface PatientLoader {

    suspend fun load(id: PatientId): Either<Failure, Unit>

    sealed interface Failure {

        data class RemoteFailure(val message: String?) : Failure
    }
}
