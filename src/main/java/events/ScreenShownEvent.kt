/*
 * Reports that an app-rater screen was shown; SerialName fixes the serialized type name, so
 * renaming this class keeps its wire form.
 */
package events

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.appRater.analytics.Screen
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.features.appRater.analytics.AppRaterAnalyticsEvents.ScreenShown")
internal data class ScreenShownEvent(
    val screen: Screen,
) : KmmEventWithParams(eventName = "appRater_screen_shown")
