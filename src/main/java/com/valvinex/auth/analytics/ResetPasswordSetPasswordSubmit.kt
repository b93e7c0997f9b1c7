/*
 * Carries a status, an optional error message defaulting to null and a required step flag for the
 * auth_resetPassword_setPassword_submit event.
 */
package com.valvinex.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses the same snake_case keys as the registration variant; only the event name and class serial
 * name differ.
 */
@Serializable
@SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.ResetPasswordSetPasswordSubmit")
class ResetPasswordSetPasswordSubmit(
    val status: KmmAuthAnalyticsEvents.Status,
    @SerialName("error_message") val errorMessage: String? = null,
    @SerialName("patient_registration_step_passed") val patientRegistrationStepPassed: Boolean,
) : KmmEventWithParams("auth_resetPassword_setPassword_submit")
