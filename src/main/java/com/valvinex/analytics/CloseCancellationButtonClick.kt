/*
 * Marks a click on the cancellation close button as a serializable analytics event that has no
 * fields.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.CloseCancellationButtonClick")
data object CloseCancellationButtonClick : KmmEventWithParams("close_cancellation_button_click")
