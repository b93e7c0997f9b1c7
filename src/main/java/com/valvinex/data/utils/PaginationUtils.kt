/*
 * Last-page check and PagedList to PaginationResponse conversion.
 */
package com.valvinex.data.utils

import app.model.BasePagination
import app.model.Pagination

/**
 * The cast throws unless meta is a Pagination.
 */
fun PaginationResponse<*, *>.isLastPage(): Boolean = (this.meta as Pagination).nextUrl == null

fun PagedList.toPaginationResponse(): PaginationResponse<List<Any?>, BasePagination> {
    return PaginationResponse(
        data = this.data,
        meta = this.meta
    )
}
