/*
 * Parameterless analytics event auth_registration_smsResend_click; as an object it has one shared
 * instance, serialized under the fixed SerialName.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.analytics.AuthAnalyticsEvents.RegistrationSmsResendClick")
internal object RegistrationSmsResendClickEvent : KmmEventWithParams(
    eventName = "auth_registration_smsResend_click",
)
