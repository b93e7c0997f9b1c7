package com.valvinex

/**
 * Why the token storage could not read or write: Unknown for a failed access, Invalid for a
 * stored value that is not a valid token.
 */
sealed interface AuthError {
    data object Unknown : AuthError

    data object Invalid : AuthError
}
