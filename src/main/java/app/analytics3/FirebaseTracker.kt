/*
 * Implements EventTracker on top of Firebase Analytics. Typed parameter maps are turned into a
 * Bundle, with each value stored under its own key using the put method for its type. Calls are
 * then forwarded to the shared Firebase.analytics instance.
 */
package app.analytics3

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import tracking.EventTracker

internal class FirebaseTracker : EventTracker {

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    // Empty maps produce no bundle at all
    private fun Map<String, EventTracker.Value>.toBundle(): Bundle? =
        takeIf { it.isNotEmpty() }?.let { params ->
            Bundle().apply {
                // For example, "price" to DoubleValue(9.5) becomes putDouble("price", 9.5), and
                // "count" to LongValue(3) becomes putLong("count", 3).
                params.forEach { (paramKey, paramValue) ->
                    when (paramValue) {
                        is EventTracker.Value.DoubleValue -> putDouble(paramKey, paramValue.value)
                        is EventTracker.Value.LongValue -> putLong(paramKey, paramValue.value)
                        is EventTracker.Value.StringValue -> putString(paramKey, paramValue.value)
                    }
                }
            }
        }

    override fun setUserId(value: String) = firebaseAnalytics.setUserId(value)

    /**
     * A null or empty map both reach Firebase as a null bundle, so the event is logged with no
     * parameters.
     */
    override fun logEvent(name: String, map: Map<String, EventTracker.Value>?) {
        firebaseAnalytics.logEvent(
            name,
            map?.toBundle()
        )
    }

    /**
     * A null value clears the user property in Firebase Analytics.
     */
    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
