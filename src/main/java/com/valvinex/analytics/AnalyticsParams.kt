package com.valvinex.analytics

/**
 * Parameters of an analytics event by name, as KmmBaseParams.toMap gives them; values may be null.
 */
typealias AnalyticsParams = Map<String, Any?>
