package mytracker

import com.my.tracker.MyTracker
import com.valvinex.analytics.myTracker.adapters.MyTrackerAdapter2

/**
 * The Android side of MyTracker: the shared MyTrackerAdapter hands its calls here. Screens are
 * sent as events named after the screen.
 */
class MyTrackerAdapter : MyTrackerAdapter2 {
    override fun trackScreen(screen: String) = MyTracker.trackEvent(screen)

    override fun setUserId(userId: String) {
        MyTracker.getTrackerParams().customUserId = userId
    }

    override fun trackEvent(event: String, params: Map<*, *>) =
        MyTracker.trackEvent(event, params.entries.associate { (key, value) -> key.toString() to value.toString() })
}
