/*
 * Declares a singleton analytics event for the login reset-password click.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this object when it is serialized polymorphically.
 */
@Serializable
@SerialName(value = "com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.LoginResetPasswordClick")
object LoginResetPasswordClick : KmmEventWithParams(eventName = "auth_login_resetPassword")
