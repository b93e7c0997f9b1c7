package tracking

/**
 * The Amplitude SDK as the shared analytics code sees it; app.analytics3.AmplitudeTracker is the
 * Android implementation.
 */
interface Tracker {
    fun setUserId(value: String)

    fun setDeviceId(value: String)

    fun trackEvent(eventName: String, map: Map<String, Any?>)

    fun unsetUserProperty(name: String)

    fun setUserProperty(name: String, value: Any)
}
