/*
 * Analytics event auth_call_click that carries one screen string and is serialized under its fixed
 * SerialName, not its Kotlin class name.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.analytics.AuthAnalyticsEvents.CallClick")
internal class CallClickEvent(val screen: String) : KmmEventWithParams(
    eventName = "auth_call_click",
)
