package com.valvinex

import com.valvinex.Outcome

interface TokenProvider {

    /**
     * Fails only with Empty when no access token is available. Empty is the only failure case.
     */
    suspend fun fetchToken(): Outcome<Output, NoToken>
    sealed interface NoToken {
        object Empty : NoToken
    }
    data class Output(val token: AccessToken)
}
