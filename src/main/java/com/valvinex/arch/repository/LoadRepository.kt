package com.valvinex.arch.repository

import kotlinx.coroutines.flow.MutableStateFlow
import app.network.auth.ContentType

interface LoadRepository {
    suspend fun load(
        url: String,
        key: String,
        flow: MutableStateFlow<Double>? = null,
    ): Result

    /**
     * contentType may be null alongside a local URL.
     */
    data class Result(
        val localUrl: String,
        val contentType: ContentType?,
    )
}
