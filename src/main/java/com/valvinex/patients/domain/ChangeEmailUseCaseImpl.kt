/*
 * Sends a new email to the patients repository on the IO dispatcher, turns an unspecified HTTP
 * error into an unspecified load result with the same message, and returns Unit on success.
 */
package com.valvinex.patients.domain

import arrow.core.Either
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class ChangeEmailUseCaseImpl(
    private val patientDataRemoteApi: PatientsRepository,
    private val dispatchersProvider: DispatchersProvider,
) : PatientByIdLoader {

    override suspend fun loadById(email: String): Either<PatientByIdLoader.LoadResult, Unit> {
        return withContext(dispatchersProvider.io()) {
            patientDataRemoteApi.changeEmail(email).mapLeft {
                when (it) {
                    is PatientsRepository.Error.UnspecifiedHttpError ->
                        PatientByIdLoader.LoadResult.Unspecified(it.message)
                }
            }
        }
    }
}
