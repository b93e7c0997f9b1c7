/*
 * Turns each emission of the store's patient flow into a result, copying a found patient's birth
 * date, email, full name and phone into the output.
 */
package com.valvinex.patients.domain

import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPatientDataUseCaseImpl(
    private val inMemoryApi: PatientsStore
) : PatientInfoSource {
    override fun invoke(): Flow<Either<PatientInfoSource.Failure, PatientInfoSource.Output>> {
        return inMemoryApi.patientsFlow.map {
            // This is the Either map, which runs only on a Right value; the outer map runs once
            // per emission.
            it.map { patient ->
                PatientInfoSource.Output(
                    birthDate = patient.birthDate,
                    emailAddress = patient.emailAddress,
                    fullName = patient.fullName,
                    phoneNumber = patient.phoneNumber,
                )
            }.mapLeft {
                // Any store failure is reported as a missing patient
                PatientInfoSource.Failure.PatientNotFound
            }
        }
    }
}
