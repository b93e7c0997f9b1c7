/*
 * Declares a singleton analytics event for the welcome-screen login click.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The event name is passed once to the KmmEventWithParams constructor.
 */
@Serializable
@SerialName(value = "com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.WelcomeLoginClick")
object WelcomeLoginClick : KmmEventWithParams(eventName = "auth_welcome_login_click")
