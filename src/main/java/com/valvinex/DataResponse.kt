/*
 * Serializable wrapper that puts the payload under the key "data".
 */
package com.valvinex

import kotlinx.serialization.Serializable

@Serializable
data class DataResponse<T>(
    val data: T
)
