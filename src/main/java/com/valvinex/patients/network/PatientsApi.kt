package com.valvinex.patients.network

import app.validation.Url
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider

/**
 * The URLs of the patient's own data requests: change email (getPatients), the family list
 * (getFavoritePatients), change phone (getRecentPatients) and change personal data
 * (getPatientsSummary).
 */
interface PatientsApi {
    suspend fun getFavoritePatients(): Either<EnvironmentUrlProvider.UrlResult, Url>

    suspend fun getPatients(): Either<EnvironmentUrlProvider.UrlResult, Url>

    suspend fun getPatientsSummary(): Either<EnvironmentUrlProvider.UrlResult, Url>

    suspend fun getRecentPatients(): Either<EnvironmentUrlProvider.UrlResult, Url>
}
