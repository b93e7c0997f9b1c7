// Stand-in for the MyTracker analytics SDK, which no package registry serves. It keeps the id and
// the listener it is given and sends nothing: with no tracker server, no attribution ever arrives.
package com.my.tracker

import android.app.Application
import android.content.Intent

object MyTracker {
    fun interface AttributionListener {
        fun onReceiveAttribution(attribution: MyTrackerAttribution)
    }

    @Volatile
    var trackerId: String? = null
        private set

    @Volatile
    var attributionListener: AttributionListener? = null
        private set

    @JvmStatic
    fun initTracker(id: String, application: Application) {
        trackerId = id
    }

    @JvmStatic
    fun setAttributionListener(listener: AttributionListener?) {
        attributionListener = listener
    }

    private val trackerParams = MyTrackerParams()

    @JvmStatic
    fun getTrackerParams(): MyTrackerParams = trackerParams

    /** Events go only to the tracker's server, so the stand-in drops them. */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(name: String, eventParams: Map<String, String>? = null) {
    }

    /** Deeplinks are only read by the tracker's server, so the stand-in leaves them alone. */
    @JvmStatic
    fun handleDeeplink(intent: Intent?) {
    }
}
