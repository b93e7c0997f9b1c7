package com.valvinex.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Analytics event sent when the registration name is submitted.
 */
@Serializable
@SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.RegistrationNameSubmit")
class RegistrationNameSubmitEvent(
    val status: KmmAuthAnalyticsEvents.Status,
    @SerialName("error_message")
    val errorMessage: String? = null
) : KmmEventWithParams("auth_registration_name_submit")
