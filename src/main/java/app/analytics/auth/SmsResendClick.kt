/*
 * Declares a singleton analytics event for the SMS resend click.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As an object, it is one instance that every use shares.
 */
@Serializable
@SerialName(value = "com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.SmsResendClick")
object SmsResendClick : KmmEventWithParams(eventName = "auth_smsResend_click")
