package com.valvinex.patients.domain

import arrow.core.Either
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class ChangePhoneUseCaseImpl(
    private val patientDataRemoteApi: PatientsRepository,
    private val dispatchersProvider: DispatchersProvider,
) : PatientCardLoader {

    override suspend fun loadCard(phone: String): Either<PatientCardLoader.LoadResult, Unit> {
        return withContext(dispatchersProvider.io()) {
            // The phone goes to deletePatient. Success carries only Unit, and the error message
            // passes through unchanged.
            patientDataRemoteApi.deletePatient(phone).mapLeft {
                when (it) {
                    is PatientsRepository.Error.UnspecifiedHttpError ->
                        PatientCardLoader.LoadResult.Unspecified(it.message)
                }
            }
        }
    }
}
