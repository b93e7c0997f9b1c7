/*
 * Extension helpers that pull the HTTP status code and a readable message out of a thrown error.
 */
package com.valvinex.network.extensions

import com.valvinex.BaseErrorResponse
import com.valvinex.base.extensions.nullIfBlank
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

fun Throwable.getStatusCode(): Int? {
	return when (this) {
		is ResponseException -> response?.status?.value
		else -> null
	}
}

suspend fun Throwable.getErrorMessage(): String? {
	return when (this) {
		is ResponseException -> this.response
			?.let { response -> runCatching { response.body<BaseErrorResponse>() }.getOrNull() }
			?.extractMessage()

		else -> null
	}
}

/**
 * Prefers the first listed error's message, falling back to the top-level message when blank
 * values count as absent; for example, empty errors and message "Bad" give "Bad".
 */
fun BaseErrorResponse.extractMessage(): String? {
	return this.errors
		.firstOrNull()
		?.message
		?.nullIfBlank()?.toString()
		?: message?.nullIfBlank()?.toString()
}
