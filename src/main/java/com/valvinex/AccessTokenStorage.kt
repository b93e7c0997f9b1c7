package com.valvinex

import app.network.auth.TokenDataNetwork
import arrow.core.Either

/**
 * The server side of the tokens: trades a refresh token for a new pair.
 */
interface AccessTokenStorage {
    suspend fun refreshTokens(token: RefreshToken): Either<RemoteError, TokenDataNetwork>

    sealed interface RemoteError {
        /** The server refused the refresh token (HTTP 401). */
        data object Server : RemoteError

        data object Unknown : RemoteError
    }
}
