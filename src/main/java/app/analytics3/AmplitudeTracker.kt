/*
 * Adapts the Tracker interface to the Amplitude Android SDK. One Amplitude client is built when
 * the class is constructed, and every method forwards to that client. User property changes are
 * each sent as their own Identify request.
 */
package app.analytics3

import android.app.Application
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.events.Identify
import com.valvinex.analytics.AnalyticsStringIds
import tracking.Tracker

internal class AmplitudeTracker(
    application: Application,
) : Tracker {

    /**
     * The API key is read from the string resource referenced by
     * AnalyticsStringIds.analyticsTitleRes. minIdLength of 1 lets ids as short as one character
     * through. Automatic session start and end events are turned off.
     */
    private val amplitude: Amplitude =
        Amplitude(
            Configuration(
                apiKey = application.getString(AnalyticsStringIds.analyticsTitleRes),
                context = application,
                minIdLength = 1,
                trackingSessionEvents = false,
            ),
        )

    override fun setUserId(value: String) {
        amplitude.setUserId(value)
    }

    override fun setDeviceId(value: String) {
        amplitude.setDeviceId(value)
    }

    override fun trackEvent(eventName: String, map: Map<String, Any?>) {
        amplitude.track(eventName, map)
    }

    override fun unsetUserProperty(name: String) {
        // A fresh Identify per call means each set or unset goes out as a separate identify
        // operation.
        val identifyObject = Identify()
        identifyObject.unset(name)
        amplitude.identify(identifyObject)
    }

    override fun setUserProperty(name: String, value: Any) {
        val identifyObject = Identify()
        identifyObject.set(name, value)
        amplitude.identify(identifyObject)
    }
}
