/*
 * Serializable error payload; only message is required, while code and field default to null.
 */
package com.valvinex

import kotlinx.serialization.Serializable

@Serializable
public data class ResponseError(
    @JvmField public val code: ErrorCode? = null,
    @JvmField public val message: String,
    @JvmField public val field: String? = null,
)
