/*
 * Analytics event with no parameters, marking that the rater was shown.
 */
package app.rater.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being an object, every use shares one instance.
 */
@Serializable
@SerialName("com.valvinex.features.appRater.analytics.AppRaterAnalyticsEvents.Shown")
object ShownEvent : KmmEventWithParams(eventName = "appRater_shown")
