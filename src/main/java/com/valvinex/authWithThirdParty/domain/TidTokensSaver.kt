package com.valvinex.authWithThirdParty.domain

import com.valvinex.AuthTokens

interface TidTokensSaver {
    /**
     * Separate from auth.AuthResult; Unspecified carries an optional message.
     */
    sealed interface AuthResult {
        data class Unspecified(
            val message: String?,
        ) : AuthResult
    }

    suspend fun saveTokens(authTokens: AuthTokens): AuthResult
}
