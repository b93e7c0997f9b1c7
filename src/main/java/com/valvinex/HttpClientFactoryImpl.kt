/*
 * Builds a Ktor HttpClient that speaks JSON, sends Ktor's info-level log lines to a tagged logger
 * and marks requests as JSON by default. Status checking is done by a custom validator that throws
 * for 4xx and 5xx responses instead of Ktor's built-in check. After the client exists, an optional
 * customizer runs, then send interceptors are added to HttpSend in a fixed order: auth, headers,
 * the optional patient header, no-network, then performance. The validator is a public extension,
 * so other client configs can install the same rules.
 */
package com.valvinex

import app.network.logging.ApiConfig2
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.save
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.plugin
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import json.JsonConfig
import logging.Logger2

@Suppress("LongParameterList")
internal class HttpClientFactoryImpl(
    private val headersInterceptor: ClientEngineFactory,
    private val patientHeaderInterceptor: HttpClientProvider?,
    private val authInterceptor: AuthInterceptor,
    private val firebasePerformanceInterceptor: ApiErrorHandler,
    private val clientCustomizer: ClientCustomizer?,
    private val getApiConfiguration: ApiConfig2,
    private val noNetworkInterceptor: ErrorHandler,
) : HttpClientFactory {

    override fun createHttpClient(): HttpClient {
        // createClient gets the API configuration and two numeric settings, and receives
        // configureHttpClient as the callback that installs the plugins below.
        val client = createClient(
            getApiConfiguration,
            10_000,
            40_000,
            ::configureHttpClient,
        )
        // The customizer sees the client before any send interceptor is registered.
        clientCustomizer?.customize(client)

        val sendPlugin = client.plugin(HttpSend)
        sendPlugin.intercept { request -> authInterceptor.intercept(this, request) }
        sendPlugin.intercept { request -> headersInterceptor.intercept(this, request) }
        // The patient header interceptor is added only when one was injected; the other four are
        // always added.
        if (patientHeaderInterceptor != null) {
            sendPlugin.intercept { request -> patientHeaderInterceptor.intercept(this, request) }
        }
        sendPlugin.intercept { request -> noNetworkInterceptor.intercept(this, request) }
        sendPlugin.intercept { request -> firebasePerformanceInterceptor.intercept(this, request) }

        return client
    }

    private fun configureHttpClient(config: HttpClientConfig<*>) {
        config.install(Logging) { configureLogging() }
        config.install(ContentNegotiation) { configureContentNegotiation() }
        config.defaultRequest { configureDefaultRequest() }
        // With Ktor's own success check off, only the validator installed on the next lines
        // decides which statuses throw.
        config.expectSuccess = false
        config.followRedirects = true
        config.defaultHttpResponseValidator()
    }

    private fun LoggingConfig.configureLogging() {
        logger = ClientLogSink()
        level = LogLevel.INFO
    }

    private fun ContentNegotiationConfig.configureContentNegotiation() {
        json(JsonConfig.json)
    }

    private fun DefaultRequest.DefaultRequestBuilder.configureDefaultRequest() {
        contentType(ContentType.Application.Json)
    }

    /**
     * Adapts Ktor's Logger interface by forwarding each message to the companion's tagged logger.
     */
    private class ClientLogSink : Logger {
        override fun log(message: String) {
            logger.log(message)
        }
    }

    companion object {
        private val logger = Logger2.withTag("HttpClientFactoryImpl")
    }
}

// Saves the call so the body stays readable after the exception is thrown.
private suspend fun HttpResponse.cloneResponse(): HttpResponse =
    call.save().response

fun HttpClientConfig<*>.defaultHttpResponseValidator() {
    HttpResponseValidator { configureResponseValidator() }
}

private fun HttpCallValidatorConfig.configureResponseValidator() {
    validateResponse { response ->
        val statusCode = response.status.value
        // The 500 check must come first because any 5xx code is also at least 400: 503 throws
        // ServerResponseException, 404 throws ClientRequestException, and 200 or 302 pass through.
        when {
            statusCode >= HttpStatusCode.InternalServerError.value ->
                throw ServerResponseException(response.cloneResponse(), "Server error")
            statusCode >= HttpStatusCode.BadRequest.value ->
                throw ClientRequestException(response.cloneResponse(), "Client error")
        }
    }
    // Runs when a call fails: if NoRetryPolicy.shouldRetry reports true for the cause, a
    // DarwinException is thrown, and otherwise this handler throws nothing of its own.
    handleResponseExceptionWithRequest { cause, _ ->
        if (NoRetryPolicy.shouldRetry(cause)) throw DarwinException()
    }
}
