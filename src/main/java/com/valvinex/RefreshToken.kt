/*
 * Validated wrapper for a refresh token string: create returns CannotBeEmpty for "" and Right for
 * anything else, including whitespace.
 */
package com.valvinex

import arrow.core.Either

public data class RefreshToken(val value: String) {
    public companion object {
        public fun create(value: String): Either<RefreshTokenError, RefreshToken> = if (value.isEmpty()) {
            Either.Left(RefreshTokenError.CannotBeEmpty)
        } else {
            Either.Right(RefreshToken(value = value))
        }
    }

    public sealed interface RefreshTokenError {
        public data object CannotBeEmpty : RefreshTokenError
    }
}
