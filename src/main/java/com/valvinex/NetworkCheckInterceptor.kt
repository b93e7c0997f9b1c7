/*
 * Checks connectivity before each request and throws NoNetworkException instead of sending when
 * offline.
 */
package com.valvinex

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder

/**
 * Basic network check implementation
 */
internal class NetworkCheckInterceptor(
    private val networkManager: NetworkManager,
) : ErrorHandler {

    /**
     * If network isn't available throws [NoNetworkException]
     */
    private fun checkNetwork() {
        if (!networkManager.isConnected()) {
            throw NoNetworkException()
        }
    }

    /**
     * The check runs before execute, so no request is sent while offline and the exception reaches
     * the caller.
     */
    override suspend fun intercept(sender: Sender, request: HttpRequestBuilder): HttpClientCall {
        checkNetwork()
        return sender.execute(request)
    }
}
