package com.valvinex.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Analytics event sent when the password is submitted during registration without an id.
 */
@Serializable
@SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.RegistrationNoIdSetPasswordSubmit")
class RegistrationNoIdSetPasswordSubmitEvent(
    val status: KmmAuthAnalyticsEvents.Status,
    @SerialName("error_message")
    val errorMessage: String? = null
) : KmmEventWithParams("auth_registration_noid_setPassword_submit")
