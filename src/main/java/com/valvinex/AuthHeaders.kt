package com.valvinex

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.c_2
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.k_2
import io.ktor.http.l_2
import io.ktor.util.AttributeKey

/**
 * These keys carry Unit, and only whether they are present is checked.
 */
private val NO_AUTH_KEY = AttributeKey<Unit>("no-auth-request")
private val BD_AUTH_KEY = AttributeKey<Unit>("bd-auth-request")

/**
 * Помечает исходящий HTTP-запрос атрибутом «bd-auth-request».
 */
fun HttpRequestBuilder.markBdAuthRequest() {
    attributes.put(BD_AUTH_KEY, Unit)
}

/**
 * Removes every case-sensitive "Bearer" followed by whitespace. Returns null when the header is
 * missing.
 */
fun k_2.extractBearerToken(): String? = get(HttpHeaders.e())?.replace("Bearer\\s+".toRegex(), "")

fun HttpStatusCode.Companion.enhanceYourCalm(): HttpStatusCode = fromValue(420)

fun c_2.isBdAuthRequest(): Boolean = attributes.contains(BD_AUTH_KEY)

/**
 * Auth is required by default, and only markNoAuthRequest opts out.
 */
fun HttpRequestBuilder.requiresAuth(): Boolean = !attributes.contains(NO_AUTH_KEY)

fun HttpRequestBuilder.markNoAuthRequest() {
    attributes.put(NO_AUTH_KEY, Unit)
}

fun l_2.addBearerHeader(accessToken: AccessToken) {
    k(HttpHeaders.e(), "Bearer ${accessToken.getOrEmpty()}")
}
