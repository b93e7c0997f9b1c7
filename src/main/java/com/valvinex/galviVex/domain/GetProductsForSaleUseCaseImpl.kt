/*
 * Fetches the product list remotely on the IO dispatcher and caches it in the program store on
 * success. Thrown errors and API errors both become an empty result, while cancellation still
 * propagates.
 */
package com.valvinex.galviVex.domain

import com.valvinex.ApiResult
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class GetProductsForSaleUseCaseImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val remoteApi: ProgramFetcher,
    private val inMemoryApi: ProgramStore
) : GetProductsForSaleUseCase {

    override suspend operator fun invoke(): GetProductsForSaleUseCase.Result {
        val response = kotlin.runCatching {
            withContext(dispatchersProvider.io()) { remoteApi.fetchProgram() }
        }.getOrElse {
            // runCatching also catches CancellationException, so it is rethrown here; otherwise a
            // cancelled coroutine would silently report an empty result.
            if (it is CancellationException) throw it
            return GetProductsForSaleUseCase.Result.ProductsForSaleEmpty
        }

        return when (response) {
            is ApiResult.Error -> GetProductsForSaleUseCase.Result.ProductsForSaleEmpty
            is ApiResult.Success -> {
                // The store is updated before returning, so its readers see the same list the
                // caller receives.
                inMemoryApi.saveItems(response.data)
                GetProductsForSaleUseCase.Result.ProductsForSaleSuccess(response.data)
            }
        }
    }
}
