/*
 * Holds one page of untyped items together with its pagination meta.
 */
package com.valvinex.data.utils

import app.model.BasePagination

data class PagedList(
    val data: List<Any?>,
    val meta: BasePagination
)
