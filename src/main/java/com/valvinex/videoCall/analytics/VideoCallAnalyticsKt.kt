package com.valvinex.videoCall.analytics

import com.valvinex.analytics.AnalyticsFlowTracker

/**
 * The message reaches only the BD provider, through the VoxDebug config.
 */
fun AnalyticsFlowTracker.reportVoxDebug(message: String) {
    logEventWithParams(VideoCallAnalyticsEvent.VoxDebug(message))
}

/**
 * The same report, for callers that pass the tracker as an argument.
 */
@JvmName("reportVoxDebugTo")
fun reportVoxDebug(analytics: AnalyticsFlowTracker, message: String) = analytics.reportVoxDebug(message)
