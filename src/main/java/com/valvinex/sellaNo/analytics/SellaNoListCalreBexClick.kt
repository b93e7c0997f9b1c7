package com.valvinex.sellaNo.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the event as it is nested under SellaNoAnalytics.
@Serializable
@SerialName("com.valvinex.sellaNo.analytics.SellaNoAnalytics.SellaNoListCalreBexClick")
data class SellaNoListCalreBexClick(
    val status: SellaNoAnalyticStatus,
    val clinic_name: String,
): KmmEventWithParams(eventName = "sellaNoList_calreBex_click")
