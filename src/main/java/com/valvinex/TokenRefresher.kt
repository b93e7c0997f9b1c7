/*
 * Contract for getting a new access token from an optional old one, with Unknown as the only
 * failure.
 */
package com.valvinex

import arrow.core.Either

public interface TokenRefresher {
    public suspend fun refresh(input: Input): Either<Failure, AccessToken>

    public sealed interface Failure {
        public object Unknown : Failure
    }

    @JvmInline
    public value class Input(val oldAccessToken: String?)
}
