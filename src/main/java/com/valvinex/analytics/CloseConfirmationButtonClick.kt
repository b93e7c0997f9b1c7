/*
 * Marks a click on the confirmation close button as a serializable analytics event that has no
 * fields.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.CloseConfirmationButtonClick")
data object CloseConfirmationButtonClick : KmmEventWithParams("close_confirmation_button_click")
