package com.valvinex.bdAnalytics.domain

/**
 * A batch of events could not be sent to the collector.
 */
object AnalyticsFailure
