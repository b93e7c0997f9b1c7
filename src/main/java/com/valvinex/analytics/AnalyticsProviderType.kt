/*
 * Identifies each analytics provider; keys of the composite tracker's map.
 */
package com.valvinex.analytics

enum class AnalyticsProviderType {
    AMPLITUDE,
    BD,
    FIREBASE,
    MY_TRACKER
}
