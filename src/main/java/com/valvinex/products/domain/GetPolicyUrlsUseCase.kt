/*
 * Defines a use case that returns the validated policy purchase URL and details URL together, or a
 * single unspecified failure.
 */
package com.valvinex.products.domain

import app.validation.Url as ValidatedUrl
import arrow.core.Either

interface GetPolicyUrlsUseCase {

    sealed interface Failure {
        data object Unspecified : Failure
    }

    data class Output(
        val policyPurchaseUrl: ValidatedUrl,
        val policyDetailsUrl: ValidatedUrl,
    )

    suspend fun execute(): Either<Failure, Output>
}
