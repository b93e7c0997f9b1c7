/*
 * Analytics event auth_registration_setPassword_submit with a required status and an optional
 * error_message that defaults to null, the same shape as the login submit event.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.analytics.AuthAnalyticsEvents.RegistrationSetPasswordSubmit")
internal class RegistrationSetPasswordSubmitEvent(
    val status: String,
    val error_message: String? = null,
) : KmmEventWithParams(
    eventName = "auth_registration_setPassword_submit",
)
