/*
 * Defines a parameterless singleton event for a successful Tbank auth result, under a fixed event
 * name.
 */
package app.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because it is a data object, only one instance exists, and its toString is the plain object
 * name.
 */
@Serializable
@SerialName("com.valvinex.authWithThirdParty.analytics.TidAuthAnalyticsEvents.TbankAuthResultSuccess")
internal data object TbankAuthResultSuccess : KmmEventWithParams(
    eventName = "tbankAuth_result_success",
)
