/*
 * Defines the serializable event sent when the Tbank login is clicked, with a flag for whether the
 * app is installed.
 */
package app.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the type discriminator, independent of this class's package.
 */
@Serializable
@SerialName("com.valvinex.authWithThirdParty.analytics.TidAuthAnalyticsEvents.TbankAuthLoginClick")
internal class TbankAuthLoginClickEvent(
    val app_installed: Boolean,
) : KmmEventWithParams(
    eventName = "tbankAuth_login_click",
)
