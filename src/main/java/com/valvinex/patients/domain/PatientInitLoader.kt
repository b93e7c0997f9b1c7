/*
 * Loads the initial patient policies, failing with an Unspecified result that may carry a message.
 */
package com.valvinex.patients.domain

import app.patient.policy.PatientPolicies
import arrow.core.Either

interface PatientInitLoader {

    suspend fun load(): Either<LoadResult, PatientPolicies>

    sealed interface LoadResult{

        data class Unspecified(val message: String?) : LoadResult
    }
}
