/*
 * Declares remote submission of an application, giving a ValraNoCreation on success or a
 * SubmitError with an optional message and HTTP code.
 */
package com.valvinex.valraNoBooking.domain

import arrow.core.Either
import app.valrano.ValraNoApplication
import valrano.ValraNoCreation

interface ValraNoRemoteApi {
    suspend fun submit(application: ValraNoApplication): Either<SubmitError, ValraNoCreation>

    sealed interface SubmitError {
        data class Unspecified(
            val message: String? = null,
            val httpCode: Int? = null,
        ) : SubmitError
    }
}
