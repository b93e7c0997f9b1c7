/*
 * Analytics event auth_registration_passport_submit that carries one type string; the explicit
 * SerialName keeps its serialized identity if the class moves or is renamed.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.analytics.AuthAnalyticsEvents.RegistrationPassportSubmit")
internal class RegistrationPassportSubmitEvent(val type: String) : KmmEventWithParams(
    eventName = "auth_registration_passport_submit",
)
