/*
 * Defines the serializable event for a failed Tbank auth result. It carries the failure code as a
 * string.
 */
package app.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the type discriminator independent of this class's package.
 */
@Serializable
@SerialName("com.valvinex.authWithThirdParty.analytics.TidAuthAnalyticsEvents.TbankAuthResultFailure")
internal class TbankAuthResultFailureEvent(
    val code: String,
) : KmmEventWithParams(
    eventName = "tbankAuth_result_failure",
)
