/*
 * Declares an analytics event carrying one error message under the key error_message, sent as
 * continue_error.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.ContinueActionError")
@Serializable
data class ContinueActionError(
    @SerialName("error_message")
    val error_message: String,
) : KmmEventWithParams(
    eventName = "continue_error",
)
