/*
 * A serializable singleton analytics event that passes its fixed event key to KmmEventWithParams
 * and serializes under the serial name declared below.
 */
package app.analytics.events3

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.myData.analytics.MyDataAnalyticsEvents.EditPhoneSmsResendClick")
internal object PolicySmsResendClickEvent :
  KmmEventWithParams("profile_policyData_smsResend_click")
