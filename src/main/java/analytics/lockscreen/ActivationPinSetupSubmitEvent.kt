/*
 * Defines a parameterless analytics event sent as "auth_registration_pinSetUp_submit", a
 * registration name despite the activation class name.
 */
package analytics.lockscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As an object, one shared instance serves every send.
 */
@Serializable
@SerialName("com.valvinex.lockScreen.analytics.LockScreenAnalyticsEvents.ActivationPinSetupSubmit")
object ActivationPinSetupSubmitEvent :
    KmmEventWithParams(eventName = "auth_registration_pinSetUp_submit")
