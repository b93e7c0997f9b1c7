/*
 * Declares sending a comment as an application, with Unit on success or a SendError on failure.
 */
package com.valvinex.valraNoBooking.domain

import arrow.core.Either
import app.valrano.ValraNoComment

interface SendValraNoApplicationUseCase {
    suspend operator fun invoke(comment: ValraNoComment): Either<SendError, Unit>

    /**
     * The private constructor limits cases to those nested here, and Unspecified is the only one.
     */
    sealed class SendError private constructor() {
        data class Unspecified(
            val message: String? = null,
        ) : SendError()
    }
}
