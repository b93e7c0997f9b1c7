/*
 * Wraps a raw access token string; create validates it and returns either CannotBeEmpty or the
 * token as an Either.
 */
package com.valvinex

import arrow.core.Either

data class AccessToken(val value: String) {

    interface TokenValidationError {
        data object CannotBeEmpty : TokenValidationError {
            override fun toString(): String {
                return "CannotBeEmpty"
            }
        }
    }

    companion object {

        fun create(value: String): Either<TokenValidationError, AccessToken> {
            // Only a zero length gives Left, so a whitespace-only string still yields a token.
            return when (value.length) {
                0 -> Either.Left(TokenValidationError.CannotBeEmpty)
                else -> Either.Right(AccessToken(value))
            }
        }
    }
}
