/*
 * Fans analytics calls out to every registered AnalyticsService, logging some of the calls first.
 * Events with parameters are filtered per provider by their config flags. A separately held
 * nullable string state is exposed as a StateFlow and never reaches the providers.
 */
package app.analytics3

import logging.Logger
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.AnalyticsProviderType
import com.valvinex.analytics.AnalyticsService
import com.valvinex.analytics.logEvent
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class CompositeAnalytics(
    private val providerByType: Map<AnalyticsProviderType, AnalyticsService>
) : AnalyticsFlowTracker {

    /**
     * A snapshot of the map's values taken at construction, and the order in which providers are
     * called.
     */
    private val providers = providerByType.values.toList()

    override fun setUserId(value: String) {
        Logger.d("setUserId = $value")
        providers.forEach { provider ->
            provider.setUserId(value)
        }
    }

    override fun setDeviceId(value: String) {
        Logger.d("setDeviceId = $value")
        providers.forEach { provider ->
            provider.setDeviceId(value)
        }
    }

    override fun logEventWithParams(event: KmmEventWithParams) {
        event.logEvent()
        // A provider is skipped only when its flag is explicitly disabled
        providerByType.forEach { (type, provider) ->
            if (event.config?.flags?.get(type)?.isEnabled != false) {
                provider.logEventWithParams(event)
            }
        }
    }

    override fun logProperty(name: String, value: String?) {
        Logger.d("setUserProperty $name = $value")
        providers.forEach { provider ->
            provider.logProperty(name, value)
        }
    }

    override fun logScreen(screen: String) {
        providers.forEach { provider ->
            provider.logScreen(screen)
        }
    }

    override fun logEvent(event: String) {
        providers.forEach { provider ->
            provider.logEvent(event)
        }
    }

    override fun setListener(block: (Any?) -> Unit) {
        providers.forEach { provider ->
            provider.setListener(block)
        }
    }

    /**
     * Starts as null. Because StateFlow skips values equal to its current one, setting the same
     * state twice notifies collectors only once.
     */
    private val stateFlow = MutableStateFlow<String?>(null)

    override fun getStateFlow(): StateFlow<String?> = stateFlow

    override fun setState(state: String?) {
        stateFlow.value = state
    }

    override fun logItems(name: String, values: List<*>) {
        providers.forEach { provider ->
            provider.logItems(name, values)
        }
    }
}
