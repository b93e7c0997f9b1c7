package com.valvinex.auth.network

import app.validation.Url
import arrow.core.Either
import com.valvinex.environment.domain.EnvironmentUrlProvider

/**
 * The URLs of the legacy auth calls, from the in-memory environment.
 */
interface AuthApi {
    suspend fun getConfig(): Either<EnvironmentUrlProvider.UrlResult, Url>

    suspend fun refreshToken(): Either<EnvironmentUrlProvider.UrlResult, Url>

    suspend fun logoutRemote(): Either<EnvironmentUrlProvider.UrlResult, Url>
}
