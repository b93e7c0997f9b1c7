package com.valvinex.network.extensions

import app.network.auth.ContentType
import io.ktor.http.ContentType as HttpContentType

/**
 * Parse failures give null, so the matches functions below return false instead of throwing.
 */
private fun String.parseContentType(): HttpContentType? {
	return runCatching { HttpContentType.parse(this) }.getOrNull()
}

fun ContentType.matchesFirstType(): Boolean {
	return value
		.parseContentType()
		?.match(HttpContentType.Image.Any)
		?: false
}

fun ContentType.matchesSecondType(): Boolean {
	return value
		.parseContentType()
		?.match(HttpContentType.Application.Pdf)
		?: false
}

fun ContentType.matchesThirdType(): Boolean {
	return value
		.parseContentType()
		?.match(HttpContentType.Application.OctetStream)
		?: false
}
