package buttonmodels

import com.valvinex.analytics.MapParamsEvent

/**
 * The events a backend-driven element reports when tapped and when shown.
 */
data class AnalyticsEvents(
    val onClick: List<MapParamsEvent>,
    val onView: List<MapParamsEvent>,
)
