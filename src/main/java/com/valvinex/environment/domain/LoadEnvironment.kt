package com.valvinex.environment.domain

import arrow.core.Either

/**
 * Loads the anonymous bootloader (resources and public links) that the app needs before sign-in.
 */
interface LoadEnvironment {

    sealed interface Error {
        data class Failure(val exception: Throwable) : Error {
            fun error(): Throwable = exception
        }
    }

    suspend operator fun invoke(): Either<Error, Unit>
}
