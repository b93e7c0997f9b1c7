/*
 * Defines how to load the current user: invoke suspends and returns Unit, or a LoadUserResult
 * carrying the exception; UserListener receives each loaded user.
 */
package com.valvinex.environment.domain

import arrow.core.Either
import app.offers.User

interface LoadUserUseCase {
    sealed interface LoadUserResult {

        data class Unspecified(
            val exception: Throwable,
        ) : LoadUserResult
    }

    fun interface UserListener {
        fun onUserLoaded(user: User)
    }

    suspend operator fun invoke(): Either<LoadUserResult, Unit>
}
