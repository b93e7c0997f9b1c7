/*
 * Defines the "auth_call_click" analytics event, which carries one screen string.
 */
package analytics.lockscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field serializes under the key "screen" because it has no SerialName of its own.
 */
@Serializable
@SerialName("com.valvinex.lockScreen.analytics.LockScreenAnalyticsEvents.CallClick")
class CallClickEvent(
    val screen: String,
) : KmmEventWithParams(eventName = "auth_call_click")
