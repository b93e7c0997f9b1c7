package providers

import com.valvinex.analytics.AnalyticsService
import com.valvinex.analytics.KmmEventWithParams
import tracking.EventTracker

/**
 * Hands the app's analytics calls to Firebase. Whole numbers go as longs, other numbers as
 * doubles, null parameters are left out and everything else goes as text.
 */
class FirebaseTracker(private val firebase: EventTracker) : AnalyticsService {

    override fun setUserId(value: String) = firebase.setUserId(value)

    override fun logScreen(screen: String) = firebase.logEvent(screen, null)

    override fun logEvent(event: String) = firebase.logEvent(event, null)

    override fun logEventWithParams(eventWithParams: KmmEventWithParams) =
        firebase.logEvent(eventWithParams.eventName, eventWithParams.params.toValues())

    override fun logProperty(eventName: String, name: String?) = firebase.setUserProperty(eventName, name)

    override fun logItems(eventName: String, items: List<*>) = logProperty(eventName, items.joinToString(","))

    /** The listener sets user properties through this tracker. */
    override fun setListener(listener: (Any?) -> Unit) = listener(this)

    private fun Map<String, Any?>.toValues(): Map<String, EventTracker.Value> =
        mapNotNull { (key, value) ->
            when (value) {
                null -> null
                is Int, is Long, is Short, is Byte -> key to EventTracker.Value.LongValue((value as Number).toLong())
                is Number -> key to EventTracker.Value.DoubleValue(value.toDouble())
                else -> key to EventTracker.Value.StringValue(value.toString())
            }
        }.toMap()
}
