/*
 * Serializable page: an item list of type T plus pagination meta P.
 */
package com.valvinex.data.utils

import app.model.BasePagination
import kotlinx.serialization.Serializable

@Serializable
data class PaginationResponse<T : List<*>, P : BasePagination>(
    @JvmField val data: T,
    @JvmField val meta: P
)
