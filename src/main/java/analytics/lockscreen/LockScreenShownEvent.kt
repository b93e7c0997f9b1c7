/*
 * Defines the parameterless "auth_pin_shown" analytics event as a single serializable object.
 */
package analytics.lockscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name sets the type's encoded identity apart from its Kotlin package.
 */
@Serializable
@SerialName("com.valvinex.lockScreen.analytics.LockScreenAnalyticsEvents.LockScreenShown")
object LockScreenShownEvent : KmmEventWithParams(eventName = "auth_pin_shown")
