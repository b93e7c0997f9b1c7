package analytics

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.deeplinks.analytics.DeeplinkFailError
import deeplink.Deeplink
import deeplinks.DeeplinkAppOpenEvent
import deeplinks.DeeplinkFailEvent
import deeplinks.DeeplinkOpenEvent

/**
 * Reports what became of a deeplink the app was opened with. The event name is the link's host
 * (e.g. "make_visit"), or the whole link when it has none; the action is its path.
 */
class DeeplinkAnalytics(private val tracker: AnalyticsFlowTracker) {

    /** The app was opened with a link that no enabled action handles yet. */
    fun logUnhandled(deeplink: Deeplink) {
        tracker.logEventWithParams(DeeplinkAppOpenEvent(deeplink.eventName(), deeplink.path))
    }

    fun logOpened(deeplink: Deeplink) {
        tracker.logEventWithParams(DeeplinkOpenEvent(deeplink.eventName(), deeplink.path))
    }

    internal fun logFailed(deeplink: Deeplink, error: DeeplinkFailError) {
        tracker.logEventWithParams(DeeplinkFailEvent(deeplink.eventName(), error))
    }

    private fun Deeplink.eventName(): String = host ?: uriString
}
