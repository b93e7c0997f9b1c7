/*
 * Loads actual visits page by page for the base Paginator. The first load sends no cursor and a
 * status filter, while later loads send only the cursor. Both results go through toPageState,
 * which turns the data source's Either into an ApiResult.
 */
package com.valvinex.visits.repository

import arrow.core.Either
import app.model.BasePagination
import com.valvinex.ApiResult
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.data.utils.toPaginationResponse
import com.valvinex.visits.domain.ActualVisitsError
import com.valvinex.visits.domain.Unspecified
import com.valvinex.visits.network.models.ActualVisitStatusNetwork

internal class ActualVisitsPaginator(private val repository: PatientVisitsRepositoryImpl) : Paginator() {

    /**
     * The page size is ignored; the first request always starts without a cursor.
     */
    override suspend fun fetchPage(perPage: Int): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        // The first page asks only for visits awaiting payment, with a page size of 200
        val result = repository.visitsDataSource.getActualVisits(null, ActualVisitStatusNetwork.waiting_for_payment, 200)
        return result.toPageState()
    }

    override suspend fun fetchPageByCursor(cursor: String): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        // Later pages send no status filter and ask for 20 items, so this call does not narrow
        // results to waiting_for_payment. For example, the first page asks for up to 200 items and
        // each page after it for 20.
        val result = repository.visitsDataSource.getActualVisits(cursor, null, 20)
        return result.toPageState()
    }

    /**
     * Right becomes Success via toPaginationResponse. An Unspecified Left becomes Error with its
     * message, or an empty string when the message is null.
     */
    private fun Either<ActualVisitsError, PagedList>.toPageState(): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        return when (this) {
            is Either.Right -> ApiResult.Success(data = this.value.toPaginationResponse())
            is Either.Left -> when (this.value) {
                is Unspecified -> ApiResult.Error((this.value as Unspecified).message ?: "")
            }
        }
    }
}
