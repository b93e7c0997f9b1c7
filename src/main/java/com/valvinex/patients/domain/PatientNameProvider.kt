/*
 * Returns the selected patient's id field from the store; a store error passes through unchanged
 * as the Left value.
 */
package com.valvinex.patients.domain

import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right

class PatientNameProvider(private val patientInMemoryApi: PatientsStore) : PatientStateSupplier {

    override fun invoke(): Either<*, String> {
        return when (val patientState = patientInMemoryApi.selectedPatient) {
            is Right -> Right(patientState.value.id)
            is Left -> patientState
        }
    }
}
