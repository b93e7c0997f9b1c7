/*
 * Declares a singleton analytics event for the registration no-id click.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * It has no fields, so only the serial name and the event name distinguish it.
 */
@Serializable
@SerialName(value = "com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.NoIdClick")
object NoIdClick : KmmEventWithParams(eventName = "auth_registration_noid_click")
