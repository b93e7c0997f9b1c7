/*
 * Passes a phone number to the repository's phone change call on the IO dispatcher, keeping the
 * ChangePhoneData from success and wrapping an unspecified HTTP error in an unspecified load
 * result.
 */
package com.valvinex.patients.domain

import app.patient.policy.ChangePhoneData
import arrow.core.Either
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class ChangePhoneUseCaseImpl(
    private val patientDataRemoteApi: PatientsRepository,
    private val dispatchersProvider: DispatchersProvider,
) : PatientCardLoader {

    override suspend fun loadCard(phone: String): Either<PatientCardLoader.LoadResult, ChangePhoneData> {
        return withContext(dispatchersProvider.io()) {
            // The phone goes to changePhone. Success carries the verification URLs, and the error message
            // passes through unchanged.
            patientDataRemoteApi.changePhone(phone).mapLeft {
                // With no else branch, a new repository error subtype would stop this from
                // compiling until it is mapped here.
                when (it) {
                    is PatientsRepository.Error.UnspecifiedHttpError ->
                        PatientCardLoader.LoadResult.Unspecified(it.message)
                }
            }
        }
    }
}
