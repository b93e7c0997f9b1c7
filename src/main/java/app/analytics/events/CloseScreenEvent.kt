package app.analytics.events

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable

/**
 * A screen closed with its close button; the event name carries the screen.
 */
@Serializable
sealed class CloseScreenEvent(private val screen: String) : KmmEventWithParams(eventName = "${screen}_close_click") {
    @Serializable
    data object Policy : CloseScreenEvent("policy")
}
