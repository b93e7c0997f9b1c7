/*
 * Loads visit history page by page for the base Paginator, sending only an optional cursor to the
 * data source. Both entry points share pagedListDataResult, which maps the Either result to an
 * ApiResult.
 */
package com.valvinex.visits.repository

import arrow.core.Either
import app.model.BasePagination
import com.valvinex.ApiResult
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.data.utils.toPaginationResponse
import com.valvinex.visits.domain.Unspecified

internal class HistoryPaginator(private val repository: PatientVisitsRepositoryImpl) : Paginator() {
    /**
     * A null cursor requests the first page, and a non-null cursor continues from it. Success
     * wraps the converted page, while an Unspecified error becomes Error with its message, or an
     * empty string when the message is null.
     */
    private suspend fun pagedListDataResult(cursor: String?): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        val result = repository.visitsDataSource.getVisitsHistory(cursor)
        return when (result) {
            is Either.Right -> {
                ApiResult.Success(result.value.toPaginationResponse())
            }
            is Either.Left -> when (result.value) {
                is Unspecified -> {
                    ApiResult.Error((result.value as Unspecified).message ?: "")
                }
            }
        }
    }

    /**
     * The page size is ignored, and no status filter or page size is sent.
     */
    override suspend fun fetchPage(perPage: Int): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        // Passing null makes this the starting request.
        return pagedListDataResult(null)
    }

    override suspend fun fetchPageByCursor(cursor: String): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        // The cursor is passed on unchanged.
        return pagedListDataResult(cursor)
    }
}
