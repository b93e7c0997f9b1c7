/*
 * Analytics event auth_login_submit that reports a status string; error_message defaults to null,
 * so callers may leave it out.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.analytics.AuthAnalyticsEvents.LoginEnterClick")
internal class LoginEnterClickEvent(
    val status: String,
    val error_message: String? = null,
) : KmmEventWithParams(
    eventName = "auth_login_submit",
)
