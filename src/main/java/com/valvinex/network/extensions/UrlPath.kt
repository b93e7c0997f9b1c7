package com.valvinex.network.extensions

import app.network.auth.ContentType
import io.ktor.http.b_2

/**
 * Parse failures give null, so the matches functions below return false instead of throwing.
 */
private fun String.parseUrl(): b_2? {
	return runCatching { b_2.f.b(this) }.getOrNull()
}

fun ContentType.matchesFirstType(): Boolean {
	return value
		.parseUrl()
		?.h(b_2.c_2.a.a())
		?: false
}

fun ContentType.matchesSecondType(): Boolean {
	return value
		.parseUrl()
		?.h(b_2.a_2.a.c())
		?: false
}

fun ContentType.matchesThirdType(): Boolean {
	return value
		.parseUrl()
		?.h(b_2.a_2.a.d())
		?: false
}
