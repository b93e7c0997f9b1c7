/*
 * Each token read, save or reset returns its failure as an AuthError on the Left instead of
 * throwing.
 */
package com.valvinex

import arrow.core.Either

/**
 * Local storage of the access and refresh tokens.
 */
interface PersistenceApi {
    /**
     * Per AuthError, a stored value that is not a valid token gives Invalid; a failed access gives
     * Unknown.
     */
    fun parseAccessToken(): Either<AuthError, AccessToken>

    fun parseRefreshToken(): Either<AuthError, RefreshToken>

    fun saveAccessToken(accessToken: AccessToken): Either<AuthError, Unit>

    fun saveRefreshToken(refreshToken: RefreshToken): Either<AuthError, Unit>

    fun resetTokens(): Either<AuthError, Unit>
}
