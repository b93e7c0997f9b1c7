/*
 * Contract for saving AuthTokens. It returns either a Failed error with an optional message or a
 * TidAuthStepWithTokens.
 */
package com.valvinex.authWithThirdParty.domain

import app.auth2.TidAuthStepWithTokens
import arrow.core.Either
import com.valvinex.AuthTokens

interface TidTokensSaver {
    sealed interface Error {
        data class Failed(
            val message: String?,
        ) : Error
    }

    suspend fun saveTokens(authTokens: AuthTokens): Either<Error, TidAuthStepWithTokens>
}
