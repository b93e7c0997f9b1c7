/*
 * Defines the parameterless "auth_pinSetUp_submit" analytics event, the only PIN setup submit
 * without a login or registration segment.
 */
package analytics.lockscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.lockScreen.analytics.LockScreenAnalyticsEvents.PinSetupSubmit")
object PinSetupSubmitEvent : KmmEventWithParams(eventName = "auth_pinSetUp_submit")
