package com.valvinex.features.galviVex.data

import com.valvinex.ApiResult
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.features.galviVex.domain.GalviVexSearch
import com.valvinex.galviVex.domain.GalviVexServicesProvider
import com.valvinex.galviVex.domain.ProgramStore
import app.model.BasePagination
import arrow.core.Either
import kotlinx.serialization.serializer
import app.galvivex.Category
import app.galvivex.GalviVexServiceDetails

class GalviVexRepositoryImpl(
    private val api: GalviVexServicesProvider,
    private val productsForSaleInMemoryApi: ProgramStore
) : GalviVexSearch {

    override suspend fun loadPrograms(categoryUuid: String): ApiResult<GalviVexServiceDetails> {
        return api.getGalviVexServiceDetails(categoryUuid)
            .fold(
                {
                    // The when is exhaustive over ServiceResponse, so a new response type must get
                    // a branch here; a null message becomes an empty error text.
                    when (it) {
                        is GalviVexServicesProvider.ServiceResponse.UnspecifiedResponse -> ApiResult.Error(
                            it.message ?: ""
                        )
                    }
                }, { data -> ApiResult.Success(data) }
            )
    }

    override fun searchServices(
        query: String,
        categoryUuid: String
    ): Paginator = object : Paginator() {

        // Converts a page response of the API into a paginator result
        private fun toApiResult(
            response: Either<GalviVexServicesProvider.ServiceResponse, PagedList>
        ): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
            // Only the data and meta of each page are passed on to the paginator.
            return response.fold(
                {
                    when (it) {
                        is GalviVexServicesProvider.ServiceResponse.UnspecifiedResponse -> ApiResult.Error(
                            it.message ?: ""
                        )
                    }
                }, { page -> ApiResult.Success(PaginationResponse(page.data, page.meta)) }
            )
        }

        // The page number is not used; the first page always comes from the query and category.
        override suspend fun fetchPage(perPage: Int): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
            return toApiResult(api.getGalviVexServices(query, categoryUuid))
        }

        // Later pages are fetched by the cursor alone, so query and category only shape the first
        // request.
        override suspend fun fetchPageByCursor(cursor: String): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
            return toApiResult(api.getGalviVexServices(cursor))
        }
    }

    override suspend fun loadCategories(): ApiResult<List<Category>> {
        return DataRequestBuilder(
            {
                api.getGalviVexCategories()
                    .fold(
                        {
                            // Unlike the other loaders, a failed response throws
                            // IllegalStateException here instead of returning ApiResult.Error.
                            when (it) {
                                is GalviVexServicesProvider.ServiceResponse.UnspecifiedResponse -> error(
                                    it.message ?: ""
                                )
                            }
                        }, { data -> data }
                    )
            },
            serializer<List<Category>>()
        ).processRequest()
    }
}
