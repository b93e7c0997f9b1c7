/*
 * Defines the "auth_pin_submit" analytics event, which carries a status string and a type string.
 */
package analytics.lockscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each submit builds a new instance that holds its own status and type.
 */
@Serializable
@SerialName("com.valvinex.lockScreen.analytics.LockScreenAnalyticsEvents.AuthPinSubmit")
class AuthPinSubmitEvent(
    val status: String,
    val type: String,
) : KmmEventWithParams(eventName = "auth_pin_submit")
