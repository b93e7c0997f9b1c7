/*
 * Marks a close-button click as a serializable analytics event named close_button_click that has
 * no fields.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.CloseButtonClick")
data object CloseButtonClick : KmmEventWithParams("close_button_click")
