/*
 * Fetches policies from UrlRepository on the IO dispatcher and stores a success in the
 * selected-patient holder. The caller sees only Unit or an UnspecifiedError. withContext makes the
 * caller suspend until fetching and caching both finish.
 */
package com.valvinex.patients.domain

import arrow.core.Either
import com.valvinex.patients.network.UrlRepository
import json.DispatchersProvider
import kotlinx.coroutines.withContext

internal class LoadPatientPoliciesUseCaseImpl(
    private val policiesRemoteApi: UrlRepository,
    private val dispatchersProvider: DispatchersProvider,
    private val patientPoliciesInMemoryApi: SelectedPatientHolder
) : PatientFamilySource {

    override suspend fun invoke(): Either<PatientFamilySource.Error, Unit> {
        return withContext(dispatchersProvider.io()) {
            // Loaded policies are cached in memory; callers only get success or failure
            policiesRemoteApi.getCurrentUrl().map { patientPolicies ->
                patientPoliciesInMemoryApi.setSelected(patientPolicies)
                // Explicit Unit makes the success type Either<..., Unit> whatever setSelected
                // returns.
                Unit
            }.mapLeft {
                PatientFamilySource.Error.UnspecifiedError(
                    message = when (it) {
                        // NoUrl has no message, so it maps to a null message; NetworkError passes
                        // its own message through.
                        UrlRepository.UrlResult.NoUrl -> null
                        is UrlRepository.UrlResult.NetworkError -> it.message
                    }
                )
            }
        }
    }

}
