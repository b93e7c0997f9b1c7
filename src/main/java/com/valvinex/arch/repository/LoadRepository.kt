/*
 * Declares a suspending load of a url under a key that returns the local url and content type
 * inside an ApiResult.
 */
package com.valvinex.arch.repository

import com.valvinex.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import app.network.auth.ContentType

interface LoadRepository {
    suspend fun load(
        url: String,
        key: String,
        flow: MutableStateFlow<Float>? = null,
    ): ApiResult<Result>

    data class Result(
        val localUrl: String,
        val contentType: ContentType?,
    )
}
