/*
 * Contract for suspending refresh-token lookup that returns NoRefreshToken.Empty or an Output.
 */
package com.valvinex

import arrow.core.Either

interface TokenRefresher2 {

    suspend fun fetchRefreshToken(): Either<NoRefreshToken, Output>

    sealed interface NoRefreshToken {
        object Empty : NoRefreshToken
    }

    data class Output(val token: RefreshToken)
}
