package com.valvinex.auth.domain

import arrow.core.Either

interface AuthStateProvider {
    operator fun invoke(): Either<ErrorMessageHolder, String>

    /**
     * Unspecified is a value class, so it wraps only the nullable message.
     */
    sealed interface ErrorMessageHolder {
        val message: String?

        @JvmInline
        value class Unspecified(
            override val message: String? = null
        ) : ErrorMessageHolder
    }
}
