package com.valvinex

import com.valvinex.Outcome

interface TokenRefresher2 {

    /**
     * Fails only with Empty when no refresh token can be supplied.
     */
    suspend fun fetchRefreshToken(): Outcome<Output, NoRefreshToken>

    sealed interface NoRefreshToken {
        object Empty : NoRefreshToken
    }

    data class Output(val token: RefreshToken)
}
