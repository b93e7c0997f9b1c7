/*
 * Declares a singleton analytics event for the registration policyYes click.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data object, it gets generated equals and toString, and toString yields PolicyYesClick.
 */
@Serializable @SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.PolicyYesClick")
public data object PolicyYesClick : KmmEventWithParams(eventName = "auth_registration_policyYes_click")
