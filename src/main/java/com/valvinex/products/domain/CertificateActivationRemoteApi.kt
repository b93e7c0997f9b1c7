/*
 * Declares the remote calls for activating a certificate code and for fetching store products,
 * together with their failure types.
 */
package com.valvinex.products.domain

import app.activation.ActivationResult
import app.activation.CertificateCode
import app.store.product.StoreProduct
import arrow.core.Either

interface CertificateActivationRemoteApi {

    sealed interface ActivationFailure {
        sealed interface ActivationError {
            data class BadRequest(
                val message: String? = null,
                val httpCode: Int? = null,
            ) : ActivationError
        }

        /**
         * Unspecified is both an ActivationFailure and an ActivationError, so both activate and
         * getStatus can return it.
         */
        data object Unspecified: ActivationFailure, ActivationError
    }

    /**
     * Activation can fail only with an ActivationError, which is narrower than the failure type of
     * getStatus.
     */
    suspend fun activate(input: CertificateCode?): Either<ActivationFailure.ActivationError, List<ActivationResult>>
    suspend fun getStatus(): Either<ActivationFailure, List<StoreProduct>>
}
