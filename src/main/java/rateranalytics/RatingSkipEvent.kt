/*
 * The skip counterpart of the back-pressed event. It has the same screen payload, the event name
 * "appRater_skip", and a serial name independent of package.
 */
package rateranalytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.appRater.analytics.Screen
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.appRater.analytics.AppRaterAnalyticsEvents.RatingSkip")
internal data class RatingSkipEvent(
    val screen: Screen,
) : KmmEventWithParams(eventName = "appRater_skip")
