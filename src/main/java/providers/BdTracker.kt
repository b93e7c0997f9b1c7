package providers

import com.valvinex.analytics.AnalyticsService
import com.valvinex.analytics.KmmEventWithParams
import tracking.BdAnalytics

/**
 * Hands the app's analytics calls to the backend collector. A null property value unsets the
 * property; a list is stored comma-separated.
 */
class BdTracker(private val bdAnalytics: BdAnalytics) : AnalyticsService {

    /** Stored events carry the user through the user properties, so the id itself is not kept. */
    override fun setUserId(value: String) = Unit

    override fun logScreen(screen: String) = bdAnalytics.logEvent(screen, emptyMap())

    override fun logEvent(event: String) = bdAnalytics.logEvent(event, emptyMap())

    override fun logEventWithParams(eventWithParams: KmmEventWithParams) =
        bdAnalytics.logEvent(eventWithParams.eventName, eventWithParams.params)

    override fun logProperty(eventName: String, name: String?) {
        if (name != null) bdAnalytics.setUserProperty(eventName, name) else bdAnalytics.unsetUserProperty(eventName)
    }

    override fun logItems(eventName: String, items: List<*>) = logProperty(eventName, items.joinToString(","))

    /** The listener sets user properties through this tracker. */
    override fun setListener(listener: (Any?) -> Unit) = listener(this)
}
