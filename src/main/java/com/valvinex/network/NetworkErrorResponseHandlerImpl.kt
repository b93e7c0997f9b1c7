/*
 * Converts a thrown error into an Output. For a Ktor ResponseException it records the HTTP status
 * and tries to read the body as BaseErrorResponse, taking its errors and a message from
 * extractMessage. Any other throwable yields a null message, empty errors and a null code.
 */
package com.valvinex.network

import app.network.logging.NetworkErrorLogger
import com.valvinex.BaseErrorResponse
import com.valvinex.ResponseError
import com.valvinex.network.extensions.extractMessage
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import java.util.concurrent.CancellationException

class NetworkErrorResponseHandlerImpl(private val networkErrorLogger: NetworkErrorLogger) : NetworkErrorResponseHandler {
	override suspend fun handle(e: Throwable): NetworkErrorResponseHandler.Output {
		var message: String? = null
		var errors: List<ResponseError> = emptyList()
		var responseCode: Int? = null

		if (e is ResponseException) {
			responseCode = e.response.status.value

			try {
				val errorResponse = e.response.body<BaseErrorResponse>()
				errors = errorResponse.errors
				message = errorResponse.extractMessage()
			} catch(cancel: CancellationException) {
				throw cancel
			} catch (ignored: Throwable) {
			}
		}

		// Every error reaches the logger, non-HTTP ones included, with the extracted message or
		// null.
		networkErrorLogger.log(e, message)

		return NetworkErrorResponseHandler.Output(
			message = message,
			errors = errors,
			responseCode = responseCode,
		)
	}
}
