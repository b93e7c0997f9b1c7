/*
 * Declares the registration submit analytics event, which carries a status and an optional error
 * message.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * status is required, while errorMessage defaults to null and is serialized under the key
 * error_message.
 */
@Serializable
@SerialName(value = "com.valvinex.auth.analytics.AuthAnalyticsEvents.RegistrationSubmit")
class RegistrationSubmitEvent(
    val status: String,
    @SerialName(value = "error_message")
    val errorMessage: String? = null
) : KmmEventWithParams(eventName = "auth_registration_submit")
