/*
 * Contract for turning any thrown error into a message, a list of response errors and an optional
 * HTTP status code.
 */
package com.valvinex.network

import com.valvinex.ResponseError

interface NetworkErrorResponseHandler {
	data class Output(
		val message: String?,
		val errors: List<ResponseError>,
		val responseCode: Int?,
	)

	suspend fun handle(e: Throwable): Output
}
