package com.valvinex.patients.network

import app.patient.policy.PatientId

interface UrlRepository {

    suspend fun getCurrentUrl(): UrlResult

    suspend fun getUrlFor(patientId: PatientId): UrlResult

    sealed interface UrlResult {
        /**
         * errorCode defaults to null when no numeric code is known.
         */
        data class NetworkError(val message: String?, val errorCode: Int? = null) : UrlResult
        data object HasNoUrl : UrlResult
    }
}
