/*
 * Reads both policy URLs from the in-memory holder and combines them into one Output. Any failure
 * to read either URL becomes Unspecified.
 */
package com.valvinex.products.domain

import arrow.core.Either
import arrow.core.raise.either

class GetPolicyUrlsUseCaseImpl(
    private val inMemoryAPI: ProductUrlHolder,
) : GetPolicyUrlsUseCase {

    override suspend fun execute(): Either<GetPolicyUrlsUseCase.Failure, GetPolicyUrlsUseCase.Output> {
        return either {
            // The purchase URL comes from the secondary state and the details URL from the primary
            // state. bind stops at the first Left, so the details URL is not read when the
            // purchase URL is missing.
            val purchaseUrl = inMemoryAPI.secondaryUrlState.bind()
            val detailsUrl = inMemoryAPI.primaryUrlState.bind()
            GetPolicyUrlsUseCase.Output(
                policyPurchaseUrl = purchaseUrl,
                policyDetailsUrl = detailsUrl,
            )
        }.mapLeft {
            // The original Left value is dropped, so callers cannot tell which URL failed.
            GetPolicyUrlsUseCase.Failure.Unspecified
        }
    }
}
