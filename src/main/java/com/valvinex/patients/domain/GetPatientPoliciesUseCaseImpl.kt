/*
 * Produces policies in two steps: the loader fetches and caches them, then the holder's
 * selectedState is returned. A loader failure short-circuits before the holder is read, and its
 * message is kept in Unspecified.
 */
package com.valvinex.patients.domain

import app.patient.policy.PatientPolicies
import arrow.core.Either
import arrow.core.flatMap

internal class GetPatientPoliciesUseCaseImpl(
    private val inMemoryApi: SelectedPatientHolder,
    private val loadPatientPolicies: PatientFamilySource
) : PatientInitLoader {
    override suspend fun load(): Either<PatientInitLoader.LoadResult, PatientPolicies> {
        return loadPatientPolicies.invoke().mapLeft {
            when (it) {
                is PatientFamilySource.Error.UnspecifiedError -> PatientInitLoader.LoadResult.Unspecified(it.message)
            }
        }.flatMap {
            // Once loaded, the policies are read back from the in-memory holder
            inMemoryApi.selectedState.mapLeft {
                // Whatever error the holder reports becomes Unspecified(null), so its details are
                // dropped.
                when (it) {
                    else -> PatientInitLoader.LoadResult.Unspecified(null)
                }
            }
        }
    }
}
