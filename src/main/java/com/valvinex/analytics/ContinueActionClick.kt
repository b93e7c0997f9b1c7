/*
 * Declares a singleton analytics event with no fields of its own, sent as continue_button_click.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.ContinueActionClick")
@Serializable
object ContinueActionClick :
    KmmEventWithParams(
        eventName = "continue_button_click",
    )
