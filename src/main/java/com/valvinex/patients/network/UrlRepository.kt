/*
 * Declares suspend lookups that return Either, with a UrlResult on the left: either a network
 * error with an optional message and code, or NoUrl.
 */
package com.valvinex.patients.network

import app.patient.policy.PatientId
import app.patient.policy.PatientPolicies
import arrow.core.Either

interface UrlRepository {

    suspend fun getCurrentUrl(): Either<UrlResult, PatientPolicies>

    suspend fun getUrlFor(patientId: PatientId): Either<UrlResult, Unit>

    sealed interface UrlResult {
        data class NetworkError(val message: String?, val errorCode: Int? = null) : UrlResult
        data object NoUrl : UrlResult
    }
}
