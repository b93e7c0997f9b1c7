/*
 * Carries a status and an optional, null-by-default error message for the auth_smsConfirm_submit
 * event.
 */
package com.valvinex.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the two password events, it has no step flag.
 */
@Serializable
@SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.SmsConfirmSubmit")
class SmsConfirmSubmit(
    val status: KmmAuthAnalyticsEvents.Status,
    @SerialName("error_message") val errorMessage: String? = null,
) : KmmEventWithParams("auth_smsConfirm_submit")
