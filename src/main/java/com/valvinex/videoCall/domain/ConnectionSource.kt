package com.valvinex.videoCall.domain

import arrow.core.Either
import com.valvinex.AuthTokens

/** Kotlin form of ConnectionSource.java (which stays out of the build): logs in with the stored access token. */
interface ConnectionSource {
    suspend operator fun invoke(): Either<ConnectionStatus, AuthTokens>

    sealed interface ConnectionStatus {
        data object UnspecifiedConnection : ConnectionStatus {
            override fun toString() = "Unspecified"
        }
    }
}
