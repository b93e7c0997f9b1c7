/*
 * Holds two serializable lists of analytics events, one under on_click and one under on_view.
 */
package com.valvinex.backendDrivenUi.network.models

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsNetwork(
    val on_click: List<AnalyticsEventNetwork>,
    val on_view: List<AnalyticsEventNetwork>
)
