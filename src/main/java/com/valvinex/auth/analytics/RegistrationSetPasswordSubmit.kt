/*
 * Carries a status, an optional error message defaulting to null and a required step flag for the
 * auth_registration_setPassword_submit event.
 */
package com.valvinex.auth.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys other than status are snake_case, and the class serial name identifies this type when it is
 * encoded polymorphically.
 */
@Serializable
@SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.RegistrationSetPasswordSubmit")
class RegistrationSetPasswordSubmit(
    val status: KmmAuthAnalyticsEvents.Status,
    @SerialName("error_message") val errorMessage: String? = null,
    @SerialName("patient_registration_step_passed") val patientRegistrationStepPassed: Boolean,
) : KmmEventWithParams("auth_registration_setPassword_submit")
