/*
 * Declares a singleton analytics event for the registration policyNo click.
 */
package app.analytics.auth

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data object, its generated toString prints just PolicyNoClick.
 */
@Serializable @SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.PolicyNoClick")
public data object PolicyNoClick : KmmEventWithParams(eventName = "auth_registration_policyNo_click")
