package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable push_open event that carries an optional push id.
 */
@Keep
@Serializable
@SerialName("com.valvinex.analytics.AndroidAppAnalyticsEvents.PushOpen")
class PushOpenEvent(
    val push_id: String?
) : KmmEventWithParams(
    "push_open"
)
