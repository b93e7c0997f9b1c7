package com.valvinex

import com.valvinex.Outcome

data class AccessToken(val value: String) {

    interface TokenValidationError {
        data object CannotBeEmpty : TokenValidationError {
            override fun toString(): String {
                return "CannotBeEmpty"
            }
        }
    }

    companion object {

        /**
         * Only the empty string is rejected. Whitespace or any other non-empty value is accepted
         * as a token.
         */
        fun of(value: String): Outcome<AccessToken, TokenValidationError> {
            return when (value.length) {
                0 -> Outcome.Failure(TokenValidationError.CannotBeEmpty)
                else -> Outcome.Success(AccessToken(value))
            }
        }
    }
}
