package com.valvinex.auth.domain

import arrow.core.Either
import com.valvinex.AuthTokens

/** The Kotlin form of AuthUseCase.java (whose decompiled suspend member no Kotlin class can implement). */
interface AuthUseCase {
    suspend operator fun invoke(tokens: AuthTokens): Either<AuthOutcome, Unit>

    interface AuthOutcome {
        object AuthOutcomeDefault : AuthOutcome
    }
}
