/*
 * Declares a singleton analytics event for the welcome-screen registration click.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name and the event name are both fixed strings set at declaration.
 */
@Serializable
@SerialName(value = "com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.WelcomeRegistrationClick")
object WelcomeRegistrationClick : KmmEventWithParams(eventName = "auth_welcome_registration_click")
