/*
 * Holds the serializable success or error status that auth analytics events report, under a fixed
 * serial name.
 */
package com.valvinex.auth.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object KmmAuthAnalyticsEvents {

    @Serializable
    @SerialName("com.valvinex.auth.analytics.KmmAuthAnalyticsEvents.Status")
    enum class Status {
        success,
        error,
    }
}
