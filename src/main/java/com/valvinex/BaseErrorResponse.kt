/*
 * Error body for JSON decoding, where absent fields default to empty.
 */
package com.valvinex

import kotlinx.serialization.Serializable

@Serializable open class BaseErrorResponse(
  val message: String = "",
  val errors: List<ResponseError> = emptyList(),
)
