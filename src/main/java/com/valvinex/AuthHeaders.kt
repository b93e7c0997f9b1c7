/*
 * Extensions that tag Ktor requests with marker attributes, read and write Bearer authorization
 * headers, and name status 420.
 */
package com.valvinex

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequest
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.util.AttributeKey

private val NO_AUTH_KEY = AttributeKey<Unit>("no-auth-request")
private val BD_AUTH_KEY = AttributeKey<Unit>("bd-auth-request")

/**
 * Помечает исходящий HTTP-запрос атрибутом «bd-auth-request».
 */
fun HttpRequestBuilder.markBdAuthRequest() {
    attributes.put(BD_AUTH_KEY, Unit)
}

/**
 * Strips every "Bearer" plus the whitespace after it, so "Bearer  abc" gives "abc". A value
 * without it is returned whole, and a missing header gives null.
 */
fun Headers.extractBearerToken(): String? = get(HttpHeaders.Authorization)?.replace("Bearer\\s+".toRegex(), "")

fun HttpStatusCode.Companion.enhanceYourCalm(): HttpStatusCode = fromValue(420)

fun HttpRequest.isBdAuthRequest(): Boolean = attributes.contains(BD_AUTH_KEY)

/**
 * True unless markNoAuthRequest ran on this same builder.
 */
fun HttpRequestBuilder.requiresAuth(): Boolean = !attributes.contains(NO_AUTH_KEY)

fun HttpRequestBuilder.markNoAuthRequest() {
    attributes.put(NO_AUTH_KEY, Unit)
}

fun HeadersBuilder.addBearerHeader(accessToken: AccessToken) {
    set(HttpHeaders.Authorization, "Bearer ${accessToken.value}")
}
