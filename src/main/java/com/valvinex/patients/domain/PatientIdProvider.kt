/*
 * Returns the selected patient's uuid from the store and passes any store error through unchanged.
 * The star type hides that error's type.
 */
package com.valvinex.patients.domain

import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right

internal class PatientIdProvider(private val patientInMemoryApi: PatientsStore) : PatientSearchStateProvider {

    override fun invoke(): Either<*, String> {
        return when (val patientState = patientInMemoryApi.selectedPatient) {
            is Right -> Right(patientState.value.uuid)
            is Left -> patientState
        }
    }
}
