package com.valvinex.analytics

/**
 * Per-provider switches of one event. A provider missing from the map still gets the event.
 */
data class AnalyticsFlagsMap(
    val providersBuiltValue: Map<AnalyticsProviderType, AnalyticsProviderConfig>,
) {
    val flags: Map<AnalyticsProviderType, AnalyticsProviderConfig>
        get() = providersBuiltValue
}
