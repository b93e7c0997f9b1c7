package com.valvinex

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder

/**
 * One step of the HttpSend chain: it may change the request, sends it on through sender, and
 * returns the call. HttpClientFactoryImpl registers one of each kind below.
 */
interface HttpInterceptor {
    suspend fun intercept(sender: Sender, request: HttpRequestBuilder): HttpClientCall
}

/** Adds the access token and refreshes it on a 401. */
interface AuthInterceptor : HttpInterceptor

/** Adds the environment's common headers. */
interface ClientEngineFactory : HttpInterceptor

/** Adds the current patient's header. */
interface HttpClientProvider : HttpInterceptor

/** Measures each call with Firebase Performance. */
interface ApiErrorHandler : HttpInterceptor

/** Fails a request at once when there is no network. */
interface ErrorHandler : HttpInterceptor

/** Builds the app's HttpClient. */
interface HttpClientFactory {
    fun createHttpClient(): HttpClient
}

/** Changes a built client before the interceptors are added (the debug build's hook). */
interface ClientCustomizer {
    fun customize(client: HttpClient)
}

/** Gives a new token refresher on each call. */
fun interface RefreshTokensUseCaseFactory {
    fun create(): TokenRefresher
}
