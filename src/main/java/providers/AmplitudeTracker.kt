/*
 * Adapts AnalyticsTracker calls onto a Tracker. Screens and plain events become events with empty
 * parameter maps, while events with parameters pass their name and params unchanged. Item lists
 * are set as one user property holding the list itself.
 */
package providers

import com.valvinex.analytics.AnalyticsTracker
import com.valvinex.analytics.KmmEventWithParams
import tracking.Tracker

/**
 * Hands the app's analytics calls to Amplitude. A null property value unsets the property.
 */
class AmplitudeTracker(private val amplitude: Tracker) : AnalyticsTracker {

    override fun setUserId(value: String) = amplitude.setUserId(value)

    override fun setDeviceId(value: String) = amplitude.setDeviceId(value)

    /**
     * logScreen and logEvent send the same bare event, so a screen can be told apart only by its
     * name.
     */
    override fun logScreen(screen: String) = amplitude.trackEvent(screen, emptyMap())

    override fun logEvent(event: String) = amplitude.trackEvent(event, emptyMap())

    override fun logEventWithParams(eventWithParams: KmmEventWithParams) =
        amplitude.trackEvent(eventWithParams.eventName, eventWithParams.params)

    /**
     * For example, logProperty("plan", null) unsets "plan", and a non-null name becomes its value.
     */
    override fun logProperty(eventName: String, name: String?) {
        if (name != null) amplitude.setUserProperty(eventName, name) else amplitude.unsetUserProperty(eventName)
    }

    override fun logItems(eventName: String, items: List<*>) = amplitude.setUserProperty(eventName, items)

    /** The listener sets user properties through this tracker. */
    override fun setListener(listener: (Any?) -> Unit) = listener(this)
}
