/*
 * Contract for suspending access-token lookup that returns NoToken.Empty or Output.
 */
package com.valvinex

import arrow.core.Either

interface TokenProvider {

    suspend fun fetchToken(): Either<NoToken, Output>
    sealed interface NoToken {
        object Empty : NoToken
    }
    data class Output(val token: AccessToken)
}
