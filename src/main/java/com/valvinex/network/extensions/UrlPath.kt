/*
 * Classifies an app ContentType by parsing its string value with Ktor and matching it against
 * image, PDF or octet-stream types.
 */
package com.valvinex.network.extensions

import app.network.auth.ContentType
import io.ktor.http.ContentType as HttpContentType

/**
 * An unparseable value gives null, so each check below returns false instead of throwing.
 */
private fun String.parseContentType(): HttpContentType? {
	return runCatching { HttpContentType.parse(this) }.getOrNull()
}

/**
 * Matches any image subtype, such as image/png.
 */
fun ContentType.isImage(): Boolean {
	return value
		.parseContentType()
		?.match(HttpContentType.Image.Any)
		?: false
}

fun ContentType.isPdf(): Boolean {
	return value
		.parseContentType()
		?.match(HttpContentType.Application.Pdf)
		?: false
}

fun ContentType.isOctetStream(): Boolean {
	return value
		.parseContentType()
		?.match(HttpContentType.Application.OctetStream)
		?: false
}
