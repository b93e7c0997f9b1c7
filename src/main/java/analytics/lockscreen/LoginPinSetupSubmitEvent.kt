/*
 * Defines the parameterless "auth_login_pinSetUp_submit" analytics event, one of several PIN setup
 * submits here that differ only by name.
 */
package analytics.lockscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.lockScreen.analytics.LockScreenAnalyticsEvents.LoginPinSetupSubmit")
object LoginPinSetupSubmitEvent :
    KmmEventWithParams(eventName = "auth_login_pinSetUp_submit")
