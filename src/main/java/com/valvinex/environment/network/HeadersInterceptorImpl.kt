/*
 * Adds a set of client headers to each outgoing request before handing it to the sender. headers()
 * builds a new map on every call, so platform, build, language and timezone values are read fresh
 * for each request. The private enum supplies the name each header is sent under.
 */
package com.valvinex.environment.network

import app.prefs.PlatformEnvironment
import com.valvinex.ClientEngineFactory
import datepicker.DateTimeProvider
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder

class HeadersInterceptorImpl(
    private val dateTimeProvider: DateTimeProvider,
    private val platformEnvironment: PlatformEnvironment
) : ClientEngineFactory {

    private fun headers(): Map<String, String> {
        return mapOf(
            HttpHeaderKey.X_PLATFORM.value to platformEnvironment.platform(),
            HttpHeaderKey.ACCEPT.value to "application/vnd.valvinex.v1-common.moby:4",
            HttpHeaderKey.X_DEVICE.value to platformEnvironment.device(),
            HttpHeaderKey.X_BUILD.value to platformEnvironment.build(),
            HttpHeaderKey.X_VERSION.value to platformEnvironment.version(),
            HttpHeaderKey.TIMEZONE.value to dateTimeProvider.timezone(),
            HttpHeaderKey.TIMEZONE_ID.value to dateTimeProvider.timezoneId(),
            HttpHeaderKey.OS_VERSION.value to platformEnvironment.osVersion(),
            HttpHeaderKey.ACCEPT_LANGUAGE.value to platformEnvironment.acceptLanguage(),
        )
    }

    override suspend fun intercept(sender: Sender, request: HttpRequestBuilder): HttpClientCall {
        // append adds a value rather than replacing one, so a header the request already set, such
        // as Accept, ends up with both values.
        headers().forEach { (key, value) ->
            request.headers.append(key, value)
        }
        // The request continues down the chain only after all headers have been added.
        return sender.execute(request)
    }

    companion object

    private enum class HttpHeaderKey(val value: String) {
        X_PLATFORM("X-Platform"),
        ACCEPT("Accept"),
        X_DEVICE("X-Device"),
        X_BUILD("X-Build"),
        X_VERSION("X-Version"),
        TIMEZONE("Timezone"),
        TIMEZONE_ID("TimezoneID"),
        OS_VERSION("OS_Version"),
        ACCEPT_LANGUAGE("Accept-Language"),
    }
}
