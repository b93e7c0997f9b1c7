/*
 * Defines how activation starts for an optional certificate code. It fails with either an
 * invalid-code message or an unspecified error.
 */
package com.valvinex.products.domain

import app.activation.CertificateCode
import arrow.core.Either

interface StartCertificateActivationUseCase {

    sealed interface Failure {
        data object Unspecified: Failure
        data class InvalidCertificateCode(val message: String? = null): Failure
    }

    suspend fun execute(
        input: CertificateCode?,
    ): Either<Failure, Unit>
}
