/*
 * Walks a cursor-paged API: subclasses supply fetchPage and fetchPageByCursor, and the base class
 * keeps the latest page meta between calls. getFirstPage must come before getNextPage, which
 * follows the stored next link. getAll gathers every page in one call and leaves the stored meta
 * untouched.
 */
package com.valvinex.data.utils

import app.model.BasePagination
import com.valvinex.ApiResult
import java.util.concurrent.CancellationException

abstract class Paginator {

    protected var meta: BasePagination? = null

    private var loading = false

    /**
     * True only when a page has loaded and its next link is non-empty.
     */
    fun hasNextPage(): Boolean = meta?.nextLink?.isNotEmpty() == true

    suspend fun getFirstPage(): ApiResult<PaginationResponse<List<Any?>, BasePagination>> = run {
        val response = fetchPage(PER_PAGE)
        // A failed first page leaves any earlier meta in place.
        if (response is ApiResult.Success) {
            this.meta = response.data.meta
        }
        response
    }

    suspend fun getNextPage(): ApiResult<PaginationResponse<List<Any?>, BasePagination>>? {
        // Returns a CancellationException error when no link remains or another run block is still
        // in progress.
        if (!hasNextPage() || loading) {
            return ApiResult.Error(exception = CancellationException())
        }
        return run {
            meta?.nextLink
                ?.let { cursor ->
                    fetchPageByCursor(cursor)
                        .also { response ->
                            if (response is ApiResult.Success) {
                                meta = response.data.meta
                            }
                        }
                }
        }
    }

    suspend fun getAll(): ApiResult<PaginationResponse<List<Any?>, BasePagination>> {
        var response = fetchPage(MAX_PER_PAGE)
        return when (response) {
            is ApiResult.Success -> {
                var uploadingPage = response.data.meta
                var link = uploadingPage.nextLink

                val data = response.data.data.toMutableList()

                // If the server returns 200 items per page and there are 450 items, this takes
                // three requests that add 200, 200 and 50 items, and stops when the link is null
                // or empty.
                while (hasNextCursor(uploadingPage) && !link.isNullOrEmpty()) {
                    response = fetchPageByCursor(link)
                    // A failed page ends the loop and returns that error, dropping the items
                    // gathered so far.
                    if (response !is ApiResult.Success) return response
                    uploadingPage = response.data.meta
                    link = uploadingPage.nextLink
                    data.addAll(response.data.data)
                }

                ApiResult.Success(
                    data = PaginationResponse(
                        data = data,
                        meta = uploadingPage
                    )
                )
            }

            else -> response
        }
    }

    /**
     * Subclasses may override this check; getAll also requires the link to be non-empty.
     */
    protected open fun hasNextCursor(meta: BasePagination?) = meta?.nextLink != null

    protected abstract suspend fun fetchPage(
        perPage: Int
    ): ApiResult<PaginationResponse<List<Any?>, BasePagination>>

    protected abstract suspend fun fetchPageByCursor(
        cursor: String
    ): ApiResult<PaginationResponse<List<Any?>, BasePagination>>

    private suspend fun <T> run(block: suspend () -> T): T {
        loading = true
        try {
            return block()
        } finally {
            loading = false
        }
    }

    companion object {
        const val PER_PAGE = 20
        const val MAX_PER_PAGE = 200
    }
}
