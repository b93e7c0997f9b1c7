package com.valvinex.patients.domain

import arrow.core.Either

internal class GetPatientPoliciesUseCaseImpl(
    private val inMemoryApi: SelectedPatientHolder,
    private val loadPatientPolicies: PatientFamilySource
) : PatientInitLoader {
    /**
     * A load failure skips the holder read, so the load's own message is kept.
     */
    override suspend fun invoke(): Either<PatientInitLoader.LoadResult, Any> {
        return loadPatientPolicies.invoke().mapLeft {
            when (it) {
                is PatientFamilySource.Error.UnspecifiedError -> PatientInitLoader.LoadResult.Unspecified(it.message)
            }
        }.flatMap {
            // Once loaded, the policies are read back from the in-memory holder
            inMemoryApi.getSelected().mapLeft {
                when (it) {
                    // An empty holder after a successful load gives Unspecified with no message.
                    SelectedPatientHolder.Error.NotLoaded -> PatientInitLoader.LoadResult.Unspecified(null)
                }
            }
        }
    }
}
