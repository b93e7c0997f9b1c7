package com.valvinex

import arrow.core.Either

/**
 * Saves a pair of auth tokens.
 */
interface RefreshTokenStorage {
    fun save(authTokens: AuthTokens): Either<SaveError, Unit>

    sealed interface SaveError {
        data object Unknown : SaveError
    }
}
