/*
 * Reports a network failure twice: as an analytics event, then as an error entry in the tagged
 * log. For a ktor ResponseException, the request URL and the HTTP status are taken from its
 * response. For any other throwable, both are null.
 */
package app.network.logging

import app.analytics4.NetworkErrorEvent
import com.valvinex.analytics.AnalyticsFlagsMap
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.AnalyticsProviderConfig
import com.valvinex.analytics.AnalyticsProviderType
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.request
import logging.Logger2

/**
 * Логгирует ошибки сети в аналитику и в лог.
 */
class NetworkErrorLoggerImpl(
    private val analytics: AnalyticsFlowTracker,
    private val isAmplitudeNetworkError: BooleanProvider
) : NetworkErrorLogger {

    override fun log(throwable: Throwable, message: String?) {
        // A safe cast, so errors without a response still get logged.
        val response = ((throwable as? ResponseException))?.response
        trackNetworkError(
            url = response?.request?.url?.toString(),
            code = response?.status?.value,
            message = message ?: throwable.message,
        )
        // The log message is the method name, "log".
        logger.e(throwable) { ::log.name }
    }

    /**
     * A null message becomes "no message". The Amplitude flag is read again for every event, so
     * its current value decides delivery.
     */
    fun trackNetworkError(url: String?, code: Int?, message: String?) {
        analytics.logEventWithParams(
            NetworkErrorEvent(
                message = message ?: "no message",
                url = url,
                code = code,
                config = AnalyticsFlagsMap(
                    mapOf(
                        AnalyticsProviderType.AMPLITUDE to AnalyticsProviderConfig(isAmplitudeNetworkError()),
                    )
                ),
            )
        )
    }

    companion object {

        private val logger: Logger2 = Logger2.withTag(tag = "NetworkErrorLoggerImpl")
    }
}
