/*
 * A parameterless serializable singleton event that passes "auth_app_start" to the
 * KmmEventWithParams constructor.
 */
package analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name regardless of this package.
 */
@Serializable
@SerialName("com.valvinex.app.analytics.AppAnalyticsEvents.AuthAppStart")
object AuthAppStartEvent : KmmEventWithParams("auth_app_start")
