/*
 * Serializable retry-button click event, tracked as "retry_button_click" with a fixed serial name.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.RetryButtonClick")
data object RetryButtonClick : KmmEventWithParams("retry_button_click")
