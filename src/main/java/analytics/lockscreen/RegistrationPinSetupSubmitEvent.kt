/*
 * Defines the parameterless "auth_registration_noid_pinSetUp_submit" analytics event as a
 * serializable singleton.
 */
package analytics.lockscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its event name differs from ActivationPinSetupSubmitEvent's only by the "noid" segment.
 */
@Serializable
@SerialName("com.valvinex.lockScreen.analytics.LockScreenAnalyticsEvents.RegistrationPinSetupSubmit")
object RegistrationPinSetupSubmitEvent :
    KmmEventWithParams(eventName = "auth_registration_noid_pinSetUp_submit")
