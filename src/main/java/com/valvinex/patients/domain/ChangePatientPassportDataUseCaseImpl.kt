/*
 * Copies every field of the patient input into the repository's passport-data change call and
 * turns an unspecified HTTP error into a remote submit result with the same message.
 */
package com.valvinex.patients.domain

import arrow.core.Either

class ChangePatientPassportDataUseCaseImpl(
    private val patientDataRemoteApi: PatientsRepository,
) : PatientSubmitter {

    override suspend fun submit(input: PatientSubmitter.PatientInput): Either<PatientSubmitter.SubmitResult, Unit> {
        // Unlike the other use cases here, no dispatcher switch happens, so the call runs in the
        // caller's context.
        return patientDataRemoteApi.changePassportData(
            firstName = input.firstName,
            lastName = input.lastName,
            middleName = input.middleName,
            birthDate = input.birthDate,
            passportNumber = input.passportNumber,
            passportGiven = input.passportGiven,
            passportDate = input.passportDate,
            addressRegistration = input.addressRegistration,
        ).mapLeft {
            when (it) {
                is PatientsRepository.Error.UnspecifiedHttpError ->
                    PatientSubmitter.SubmitResult.Remote(it.message)
            }
        }
    }

}
