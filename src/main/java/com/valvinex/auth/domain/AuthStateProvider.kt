/*
 * Declares a no-argument callable that returns consent documents, or an error holder whose one
 * variant wraps an optional message.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import consent.ConsentDocuments

interface AuthStateProvider {
    operator fun invoke(): Either<ErrorMessageHolder, ConsentDocuments>

    sealed interface ErrorMessageHolder {
        val message: String?

        @JvmInline
        value class Unspecified(
            override val message: String? = null
        ) : ErrorMessageHolder
    }
}
