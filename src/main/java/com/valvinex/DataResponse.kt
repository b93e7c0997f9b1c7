package com.valvinex

import kotlinx.serialization.Serializable

@Serializable
internal data class DataResponse<T>(
    val data: T
)
