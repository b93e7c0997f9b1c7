/*
 * Adapts the remote guarantee-letters API to paging: getPaginator hands out a Paginator that
 * requests its first page with no cursor and later pages by cursor. Both paths pass the API's
 * Either result through mapResponse, which turns it into an ApiResult holding the data and meta.
 */
package com.valvinex.sellaNo.data

import api.GuaranteeLettersRemoteApi
import com.valvinex.ApiResult
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import app.model.BasePagination
import arrow.core.Either

internal class SellaNoRepositoryImpl(
    private val api: GuaranteeLettersRemoteApi
) : PaginatorHolder {

    override fun getPaginator(): Paginator {
        // A fresh anonymous Paginator is built on every call, and the repository itself keeps no
        // paging state.
        return object : Paginator() {

            override suspend fun fetchPage(perPage: Int) =
                mapResponse(api.getSellaNo(null, perPage))

            /**
             * Only the cursor is sent here, so the perPage used for the first request is not
             * passed again.
             */
            override suspend fun fetchPageByCursor(cursor: String) =
                mapResponse(api.getSellaNo(cursor))
        }
    }

    // Converts the API response into an ApiResult carrying the page data.
    private fun mapResponse(
        getSellaNo: Either<GuaranteeLettersRemoteApi.ApiError, PagedList>
    ): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        return when (getSellaNo) {
            is Either.Left ->
                when (val apiError = getSellaNo.value) {
                    is GuaranteeLettersRemoteApi.ApiError.ApiMessageError -> {
                        // A missing message becomes an empty string rather than null.
                        ApiResult.Error(
                            message = apiError.message ?: ""
                        )
                    }
                }
            is Either.Right -> {
                val paginationResponse = PaginationResponse(
                    data = getSellaNo.value.data,
                    meta = getSellaNo.value.meta,
                )
                ApiResult.Success(data = paginationResponse)
            }
        }
    }
}
